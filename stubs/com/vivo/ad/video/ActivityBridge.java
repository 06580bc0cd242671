// Stand-in for the vivo ad SDK: a video ad's hold on the activity that shows it.
package com.vivo.ad.video;

public interface ActivityBridge {
    void onPause();

    void onResume();

    boolean onBackPressed();
}
