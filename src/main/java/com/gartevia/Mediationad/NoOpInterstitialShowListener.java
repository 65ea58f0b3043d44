/*
 * A Unity interstitial show listener whose four callbacks all ignore their events, passed where
 * the show outcome is not needed.
 */
package com.gartevia.Mediationad;

import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

public final class NoOpInterstitialShowListener implements IInterstitialAdShowListener {
    public NoOpInterstitialShowListener()
    {

    }
    @Override public void onInterstitialShowed(InterstitialAd interstitialAd) {
    }

    /**
     * Show failures, including their error and message, are dropped with no logging or retry.
     */
    @Override public void onInterstitialFailedShow(
            InterstitialAd interstitialAd, ShowError showError, String errorMessage) {
    }

    @Override public void onInterstitialClicked(InterstitialAd interstitialAd) {
    }

    @Override public void onInterstitialClosed(InterstitialAd interstitialAd) {
    }
}
