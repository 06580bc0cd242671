// Stand-in for the vivo ad SDK's log, written to android.util.Log.
package com.vivo.mobilead.util;

import android.util.Log;

public final class VADLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
