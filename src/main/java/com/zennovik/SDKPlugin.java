package com.zennovik;

import io.dcloud.common.util.JSUtil;

/**
 * Answers the page's calls through the host's callback.
 */
public class SDKPlugin {
    private static SDKPlugin instance;

    public static SDKPlugin getInstance() {
        if (instance == null) {
            instance = new SDKPlugin();
        }
        return instance;
    }

    /**
     * Tells the page that the SDK is ready, under the callback id it gave, unchanged.
     */
    public void initResult(DDYH5BridgeModel model) {
        // The page receives the status JSUtil.OK and the message "success". A null model throws
        // NullPointerException here.
        JSUtil.execCallback(model.getiWebview(), model.getCallbackId(), "success", JSUtil.OK, false);
    }
}
