// Stand-in for the vivo game SDK: its exit panel is a plain dialog with confirm and cancel.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class VivoUnionSDK {

    public static void initSdk(Context context, String appId, boolean debug) {
        // The stand-in's exit panel needs nothing from the app id.
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
