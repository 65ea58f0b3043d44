package com.gartevia.Mediationad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Shows another network's interstitial when a Unity interstitial fails to show. The start, click
 * and complete callbacks do nothing.
 */
public final class UnityInterstitialShowListener implements IUnityAdsShowListener {
    public final String adType;
    public final String adUnitId;
    public final Activity activity;

    public UnityInterstitialShowListener(Activity activity, String adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    // The Unity interstitial could not be shown, so the configured network's interstitial is shown instead.
    @Override
    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {

        // Only ads already stored in InterstitialAds are shown. Values that match no case, such as
        // "UNITY", do nothing.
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

                IronSource.showInterstitial(adUnitId);
                break;
            case "FACEBOOK":

                if (InterstitialAds.facebookInterstitial != null && InterstitialAds.facebookInterstitial.isAdLoaded()) {
                    InterstitialAds.facebookInterstitial.show();
                }

                break;
            case "APPLOVIN-M":

                // MAX is the only case that also starts loading its next interstitial, whether or
                // not one was ready, so a later call has an ad to show.
                if (InterstitialAds.maxInterstitial.isReady()) {
                    InterstitialAds.maxInterstitial.showAd();
                    InterstitialAds.maxInterstitial.loadAd();
                } else {
                    InterstitialAds.maxInterstitial.loadAd();
                }
                break;
            case "APPLOVIN-D":

                if (InterstitialAds.appLovinDialog != null) {
                    InterstitialAds.appLovinDialog.showAndRender(InterstitialAds.appLovinAd);


                }

                break;
            case "STARTAPP":

                // StartApp shows through its static helper, so no ad object is needed here.
                StartAppAd.showAd(activity);

                break;
        }
    }

    @Override
    public void onUnityAdsShowStart(String s) {

    }

    @Override
    public void onUnityAdsShowClick(String s) {

    }

    @Override
    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

    }
}
