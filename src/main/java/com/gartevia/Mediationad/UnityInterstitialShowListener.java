package com.gartevia.Mediationad;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

/**
 * As the mediation SDK's show listener (no-argument constructor), every show event, including
 * failures, is ignored. The class only supplies the listener that the Unity show call requires.
 *
 * As the Unity Ads show listener, it shows another network's interstitial when a Unity
 * interstitial fails to show. The start, click and complete callbacks do nothing.
 */
public final class UnityInterstitialShowListener implements IInterstitialAdShowListener, IUnityAdsShowListener {
    public final String adType;
    public final String adUnitId;
    public final Activity activity;

    public UnityInterstitialShowListener() {
        this(null, null, null);
    }

    public UnityInterstitialShowListener(Activity activity, String adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    @Override
    public void onInterstitialShowed(InterstitialAd interstitialAd) {

    }

    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd) {

    }

    @Override
    public void onInterstitialClosed(InterstitialAd interstitialAd) {

    }

    @Override
    public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String message) {

    }

    // The Unity interstitial could not be shown, so the configured network's interstitial is shown instead.
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {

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
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {

    }
}
