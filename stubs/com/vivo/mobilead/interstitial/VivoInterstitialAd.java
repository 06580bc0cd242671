// Stand-in for the vivo ad SDK's interstitial ad: it loads once the SDK is initialised and shows as a plain
// placeholder dialog of one colour, closed by a tap or Back. Callbacks are posted to the main thread.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        if (VivoAdManager.getInstance().isInit(activity)) {
            handler.post(listener::onAdReady);
        } else {
            handler.post(() -> listener.onAdFailed(new VivoAdError(402, "the ad SDK is not initialised")));
        }
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(255, 152, 0));
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad, new ViewGroup.LayoutParams(600, 400));
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        handler.post(listener::onAdShow);
    }
}
