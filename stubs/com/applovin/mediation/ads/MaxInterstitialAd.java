// Stand-in for AppLovin MAX's interstitial (an ad service, not rebuilt): loads reach no network, so it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void loadAd() {
    }
}
