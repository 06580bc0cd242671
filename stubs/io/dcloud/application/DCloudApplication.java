// Stand-in for the host web runtime's application class.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
