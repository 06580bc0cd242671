// Stand-in for the vivo ad SDK's splash ad: with the SDK initialised it is present for a short countdown,
// then dismissed; without, no ad comes. Callbacks are posted to the main thread.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {
    private static final long COUNTDOWN_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final SplashAdListener listener;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().isInit(activity)) {
            handler.post(() -> listener.onNoAD(new AdError(402, "the ad SDK is not initialised")));
            return;
        }
        handler.post(listener::onADPresent);
        handler.postDelayed(listener::onADDismissed, COUNTDOWN_MS);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
    }
}
