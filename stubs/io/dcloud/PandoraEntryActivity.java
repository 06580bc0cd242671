// Stand-in for the host web runtime's entry activity, where the real runtime shows the game's page.
package io.dcloud;

import android.app.Activity;

public class PandoraEntryActivity extends Activity {
}
