package com.gartevia.Mediationad;

import android.app.Activity;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.InitializationCallback;
import com.unity3d.mediation.MediationServices;
import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.errors.LoadError;

/**
 * Static interstitial slots, one per network, read by the listeners that show a fallback
 * interstitial. loadNext refills a network's slot after a show.
 */
public final class InterstitialAds {
    public static InterstitialAd adMobInterstitial;
    public static AdManagerInterstitialAd adManagerInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    public static com.unity3d.mediation.InterstitialAd unityInterstitial;
    public static MaxInterstitialAd maxInterstitial;
    public static AppLovinInterstitialAdDialog appLovinDialog;
    public static AppLovinAd appLovinAd;

    /**
     * Starts loading the next interstitial of network into its slot. APPLOVIN-M reloads where it
     * is shown, and STARTAPP shows without a slot, so they load nothing here.
     */
    public static void loadNext(Activity activity, String network, String placement, String adUnitId) {
        switch (network) {
            case "GOOGLE-ADS":
                AdManagerInterstitialAd.load(activity, adUnitId, new AdManagerAdRequest.Builder().build(), new AdManagerLoadCallback());
                break;
            case "ADMOB":
                InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adMobInterstitial = null;
                    }
                });
                break;
            case "FACEBOOK":
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitial.loadAd();
                break;
            case "IRON":
                IronSource.loadInterstitial();
                break;
            case "UNITY":
                unityInterstitial = new com.unity3d.mediation.InterstitialAd(activity, adUnitId);
                // The load waits for the SDK's initialization. The outcome is met at show time: an
                // ad not loaded fails to show.
                MediationServices.instance.sdkInitializer.addInitListener(new InitializationCallback(unityInterstitial, new AdLoadListener() {
                    @Override
                    public void onLoadSuccess() {
                    }

                    @Override
                    public void onLoadFailed(LoadError error, String message) {
                    }
                }));
                break;
        }
    }
}
