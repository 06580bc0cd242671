// Stand-in for the vivo ad SDK: where the back button of an ad's landing page leads.
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public final String backUrl;
    public final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
