// Stand-in for the vivo ad SDK: why a splash ad did not come.
package com.vivo.ad.model;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorCode + ": " + errorMsg;
    }
}
