// Stand-in for the vivo ad SDK: a splash ad request, keeping what the app sets.
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

public class SplashAdParams {
    public String positionId, appTitle, appDesc;
    public int fetchTimeout, splashOrientation;
    public BackUrlInfo backUrlInfo;

    public static class Builder {
        private final SplashAdParams params = new SplashAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            params.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            params.appDesc = appDesc;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
        }

        public void setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
