/*
 * Falls back to another network's interstitial when a StartApp interstitial could not be
 * displayed, choosing the network by adType. Each branch shows an ad already held in the static
 * fields of InterstitialAds, so those ads must be loaded before adNotDisplayed fires; nothing here
 * loads them. The other three display callbacks do nothing. An unknown adType shows nothing, and a
 * null one throws from the switch.
 */
package com.gartevia.Mediationad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.mediation.IInterstitialAdShowListener;

public final class InterstitialAdDisplayListener implements AdDisplayListener {

    public final String adUnitId;
    public final String adType;
    public final Activity activity;

    public InterstitialAdDisplayListener(Activity activity, String adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    @Override
    public void adHidden(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
    }

    @Override
    public void adClicked(Ad ad) {
    }

    // The StartApp interstitial was not shown, so the configured network's interstitial is shown instead.
    @Override
    public void adNotDisplayed(Ad ad) {
        switch (adType) {
            case "GOOGLE-ADS":
                if (InterstitialAds.adManagerInterstitial != null) {

                    InterstitialAds.adManagerInterstitial.show(activity);
                }

                break;
            case "ADMOB":
                if (InterstitialAds.adMobInterstitial != null) {

                    InterstitialAds.adMobInterstitial.show(activity);
                }

                break;
            case "IRON":

                // ironSource holds its loaded interstitial internally, and the unit ID is passed
                // as the placement name.
                IronSource.showInterstitial(adUnitId);

                break;
            case "FACEBOOK":

                // The Facebook ad is shown only once it reports that it has loaded; otherwise no
                // fallback appears.
                if (InterstitialAds.facebookInterstitial != null && InterstitialAds.facebookInterstitial.isAdLoaded()) {
                    InterstitialAds.facebookInterstitial.show();
                }

                break;
            case "APPLOVIN-M":

                if (InterstitialAds.maxInterstitial.isReady()) {
                    InterstitialAds.maxInterstitial.showAd();

                }

                break;
            case "APPLOVIN-D":

                if (InterstitialAds.appLovinDialog != null) {
                    // The dialog renders the ad kept in InterstitialAds.appLovinAd.
                    InterstitialAds.appLovinDialog.showAndRender(InterstitialAds.appLovinAd);

                }

                break;
            case "UNITY":

                // The empty listener discards the show result.
                IInterstitialAdShowListener interstitialShowListener = new NoOpInterstitialShowListener();
                InterstitialAds.unityInterstitial.show(interstitialShowListener);

                break;
        }
    }
}
