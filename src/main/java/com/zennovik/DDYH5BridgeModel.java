package com.zennovik;

import io.dcloud.common.DHInterface.IWebview;

/**
 * A call from the page: the page that made it and the callback id that the answer goes back to.
 */
public class DDYH5BridgeModel {
    private IWebview iWebview;
    /**
     * Handed back unchanged to the host's callback, which is how the page matches the answer to
     * its call.
     */
    private String callbackId;

    public IWebview getiWebview() {
        return iWebview;
    }

    public void setiWebview(IWebview iWebview) {
        this.iWebview = iWebview;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
