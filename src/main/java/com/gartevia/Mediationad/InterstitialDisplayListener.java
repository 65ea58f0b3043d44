package com.gartevia.Mediationad;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * When an AppLovin interstitial is hidden, this shows the interstitial of the network named by
 * networkName. It then asks InterstitialAdHolder to load the next ad for that network.
 */
public final class InterstitialDisplayListener implements AppLovinAdDisplayListener {

    public final String networkName;
    public final String adUnitId;
    public final Activity activity;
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
                InterstitialAd adMobInterstitial = InterstitialAdHolder.adMobInterstitial;
                if (adMobInterstitial != null){
                    adMobInterstitial.show(activity);
                }
                break;
            case "GOOGLE-ADS":
                InterstitialAd adManagerInterstitial = InterstitialAdHolder.adManagerInterstitial;
                if (adManagerInterstitial != null){
                    adManagerInterstitial.show(activity);
                }
                break;
            case "FACEBOOK":
                com.facebook.ads.InterstitialAd facebookInterstitial = InterstitialAdHolder.facebookInterstitial;
                // Shown only when present and loaded. Otherwise nothing is shown, but loading
                // below still runs.
                if (facebookInterstitial == null || !facebookInterstitial.isAdLoaded()){
                    break;
                }
                facebookInterstitial.show();
                break;
            case "IRON":
                IronSource.showInterstitial(adUnitId);
                break;
            case "UNITY":
                UnityInterstitialShowListener interstitialAdShowListener = new UnityInterstitialShowListener();
                // InterstitialAdHolder.unityInterstitial must already be set here. A null value
                // throws.
                InterstitialAdHolder.unityInterstitial.show(interstitialAdShowListener);
                break;
            case "STARTAPP":
                StartAppAd.showAd(activity);
                break;
            case "APPLOVIN-M":
                // A ready MAX ad is shown and a replacement requested immediately. Otherwise only
                // a load is started.
                if (InterstitialAdHolder.appLovinInterstitial.isReady()){
                    InterstitialAdHolder.appLovinInterstitial.showAd();
                    InterstitialAdHolder.appLovinInterstitial.loadAd();
                }else {
                    InterstitialAdHolder.appLovinInterstitial.loadAd();
                }
                break;
        }

        // This runs for every network, including names not listed and skipped shows.
        InterstitialAdHolder.loadNext(activity, networkName, placement, adUnitId);

    }
}
