/*
 * Loads and shows vivo interstitial ads through a lazily created singleton. MainActivity passes
 * its activity in through initActivity. A message with code 0 sent to handler then calls
 * chapingAD, which builds the request, creates the ad with this object as listener and starts
 * loading it. onAdReady shows the ad once it has loaded. A failure is only logged, and the other
 * callbacks do nothing. Although it extends BaseActivity, it is used as a plain object, and the
 * stored activity supplies the context for the ad.
 */
package com.example.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VivoVideoAd;

public class chaping extends BaseActivity implements IAdListener, View.OnClickListener{
    private static chaping cp;
    private Activity activity;
    private ActivityBridge mActivityBridge;


    private VivoVideoAd mVivoVideoAd;
    private VivoInterstitialAd mVivoInterstitialAd;

    /**
     * Created with new rather than by Android, so this object only holds state and the handler
     * used by MainActivity.
     */
    public static chaping getInstance() {
        if (cp == null) {
            cp = new chaping();
        }
        return cp;
    }
    public void chapingAD() {
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(Constants.INTERSTITIAL_POSITION_ID);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        builder.setGameId("123456896");
        // activity must already be set by initActivity. Each call replaces the previous ad
        // reference with a new one.
        mVivoInterstitialAd = new VivoInterstitialAd(activity, builder.build(), this);
        mVivoInterstitialAd.load();
    }
    public void initActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void doInit() {

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onAdReady() {
        // Showing only after the ready callback means show is never called on an ad that has not
        // loaded.
        if (mVivoInterstitialAd != null) {
            mVivoInterstitialAd.showAd();
        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.e("interstial", "onAdFailed" + vivoAdError);
    }
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only code 0 is handled; other codes pass through without effect.
            switch (msg.what) {
                case 0:
                    chapingAD();

                    break;
            }
        }
    };
}
