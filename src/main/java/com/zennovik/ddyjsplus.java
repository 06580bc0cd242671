/*
 * Exposes methods that JS calls through the DCloud feature bridge. Each one logs its arguments and
 * wraps the webview and the first array element, used as a callback id, in a DDYH5BridgeModel.
 * Most then post a code to MainActivity's handler: 2 for init, SHOW_INTERSTITIAL for ad_showNative
 * and ad_showInterstitial, 3 for the privacy page, 4 for the exit panel and 0 for immediate exit.
 * ad_showBanner and ad_showVideo post nothing. Every method returns null.
 */
package com.zennovik;

import android.util.Log;

import com.example.app.MainActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class ddyjsplus extends StandardFeature {
    private final String TAG = getClass().getSimpleName();
    private DDYH5BridgeModel mInitH5BridgeModel;


    public String initDDYSDK(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        // optString(0) returns an empty string rather than throwing when JS passes no callback.
        DDYH5BridgeModel ddyH5BridgeModel = buildH5BridgeModel(pWebview,
                array.optString(0));

        /**
         * callbackId为js调用jsb.initDDYSDK时，传递的第一个参数callback，原封不动的传回js。
         */
        // Only this method passes the model on; the other methods build one and drop it.
        SDKPlugin.getInstance().initResult(ddyH5BridgeModel);
        // MainActivity's handler has no case for 2, so this message has no effect there.
        MainActivity.getInstance().handler.sendEmptyMessage(2);
        return null;
    }

    public String ad_showBanner(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));

        return null;
    }

    //以下为定义的UNISDK_API函数，与JS中的jsb函数一一对应
    public String ad_showNative(IWebview pWebview, JSONArray array) {
        Log.d("ad_showNative", array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));

        // SHOW_INTERSTITIAL requests an interstitial through chaping.
        MainActivity.getInstance().handler.sendEmptyMessage(MainActivity.SHOW_INTERSTITIAL);
        return null;
    }

    public String ad_showInterstitial(IWebview pWebview, JSONArray array) {
        Log.d("ad_showNative", array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));

        // Behaves the same as ad_showNative; the two differ only in which JS name calls them.
        MainActivity.getInstance().handler.sendEmptyMessage(MainActivity.SHOW_INTERSTITIAL);
        return null;
    }

    public String ad_showVideo(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));
        return null;
    }

    public String yinsi(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));

        MainActivity.getInstance().handler.sendEmptyMessage(3);
        return null;
    }

    public String QuitGame(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));

        // Code 4 shows the confirmation panel, while tuichu's code 0 ends the process at once.
        MainActivity.getInstance().handler.sendEmptyMessage(4);
        return null;
    }

    public String tuichu(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        buildH5BridgeModel(pWebview,
                array.optString(0));

        MainActivity.getInstance().handler.sendEmptyMessage(0);
        return null;
    }

    private DDYH5BridgeModel buildH5BridgeModel(IWebview pWebview,
                                                String callbackId) {
        // Each call builds a new model with no shared state; only initDDYSDK passes its model on.
        DDYH5BridgeModel h5BridgeModel = new DDYH5BridgeModel();
        h5BridgeModel.setiWebview(pWebview);
        h5BridgeModel.setCallbackId(callbackId);
        return h5BridgeModel;
    }
}
