// Stand-in for the vivo ad SDK: an interstitial ad request, keeping what the app sets.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

public class InterstitialAdParams {
    public String positionId, gameId;
    public BackUrlInfo backUrlInfo;

    public static class Builder {
        private final InterstitialAdParams params = new InterstitialAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
            params.backUrlInfo = backUrlInfo;
        }

        public void setGameId(String gameId) {
            params.gameId = gameId;
        }

        public InterstitialAdParams build() {
            return params;
        }
    }
}
