/*
 * Receives the result of an Ad Manager interstitial load and publishes it through the shared
 * static field InterstitialAds.adManagerInterstitial, which the display listeners read before
 * showing.
 */
package com.gartevia.Mediationad;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class AdManagerLoadCallback extends AdManagerInterstitialAdLoadCallback {
    private static final String TAG = "Oscillator";

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        InterstitialAds.adManagerInterstitial = interstitialAd;
        Log.i(TAG, "onAdLoaded");
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.i(TAG, adError.getMessage());
        // Clearing the field makes callers that null-check it, such as the display listeners, show
        // nothing after a failed load.
        InterstitialAds.adManagerInterstitial = null;
    }
}
