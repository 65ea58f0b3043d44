/*
 * Chains a second interstitial onto an AppLovin one. The listener reads the static InterstitialAds
 * fields, which earlier load callbacks such as AdManagerLoadCallback fill, or calls a network's
 * static show API directly. After the branch chosen by networkName, it always hands control back
 * to InterstitialAds.loadNext with the same activity, network, placement and unit id.
 */
package com.gartevia.Mediationad;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * When an AppLovin interstitial is hidden, this shows the interstitial of the network named by
 * networkName. It then asks InterstitialAds to load the next ad for that network.
 */
public final class InterstitialDisplayListener implements AppLovinAdDisplayListener {

    public final String networkName;
    public final String adUnitId;
    public final Activity activity;
    /**
     * Passed unchanged to InterstitialAds.loadNext. None of the show calls use it.
     */
    public final String placement;


    public InterstitialDisplayListener(Activity activity, String network, String adUnitId, String placement){
        this.networkName = network;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {

    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {

        switch (networkName){
            case "ADMOB":
                InterstitialAd adMobInterstitial = InterstitialAds.adMobInterstitial;
                if (adMobInterstitial != null){
                    adMobInterstitial.show(activity);
                }
                break;
            case "GOOGLE-ADS":
                InterstitialAd adManagerInterstitial = InterstitialAds.adManagerInterstitial;
                if (adManagerInterstitial != null){
                    adManagerInterstitial.show(activity);
                }
                break;
            case "FACEBOOK":
                com.facebook.ads.InterstitialAd facebookInterstitial = InterstitialAds.facebookInterstitial;
                // Facebook needs both a stored reference and a finished load. If either is
                // missing, the show is skipped.
                if (facebookInterstitial == null || !facebookInterstitial.isAdLoaded()){
                    break;
                }
                facebookInterstitial.show();
                break;
            case "IRON":
                // IronSource shows by unit id through its static API, with no local ad object and
                // no readiness check here.
                IronSource.showInterstitial(adUnitId);
                break;
            case "UNITY":
                // Built with the no-argument constructor. Its mediation show callbacks all do
                // nothing, so nothing here follows up on a failed Unity show.
                UnityInterstitialShowListener interstitialAdShowListener = new UnityInterstitialShowListener();
                // InterstitialAds.unityInterstitial must already be set here. A null value
                // throws.
                InterstitialAds.unityInterstitial.show(interstitialAdShowListener);
                break;
            case "STARTAPP":
                StartAppAd.showAd(activity);
                break;
            case "APPLOVIN-M":
                // A ready Max ad is shown and a reload starts right away. If the ad is not ready,
                // it only gets a load request. A null maxInterstitial throws here.
                if (InterstitialAds.maxInterstitial.isReady()){
                    InterstitialAds.maxInterstitial.showAd();
                    InterstitialAds.maxInterstitial.loadAd();
                }else {
                    InterstitialAds.maxInterstitial.loadAd();
                }
                break;
        }

        // Runs after every branch, including branches that showed nothing, and also when
        // networkName matches no case.
        InterstitialAds.loadNext(activity, networkName, placement, adUnitId);

    }
}
