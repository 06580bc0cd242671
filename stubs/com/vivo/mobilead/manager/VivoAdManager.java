// Stand-in for the vivo ad SDK's entry: records the app's media id; until then no ad loads.
package com.vivo.mobilead.manager;

import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private Context application;
    private String mediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId) {
        this.application = context.getApplicationContext();
        this.mediaId = mediaId;
    }

    /** Whether init was called with a media id by the application that the context belongs to. */
    public boolean isInit(Context context) {
        return mediaId != null && application == context.getApplicationContext();
    }
}
