// Stand-in for the host web runtime's callback call: hands the page its callback id, status and message.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

public final class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        webview.evalJS("callback(" + JSONObject.quote(callbackId) + ", " + status + ", "
                + JSONObject.quote(message) + ", " + keepCallback + ");");
    }
}
