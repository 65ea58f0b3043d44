// Stand-in for AppLovin's interstitial dialog (an ad service, not rebuilt).
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinInterstitialAdDialog {
    void showAndRender(AppLovinAd ad);
}
