// Stand-in for the vivo ad SDK: what an interstitial ad reports.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClosed();

    void onAdFailed(VivoAdError vivoAdError);
}
