package com.gartevia.Mediationad;

import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

/**
 * Every show event, including failures, is ignored. The class only supplies the listener that the
 * Unity show call requires.
 */
public final class UnityInterstitialShowListener implements IInterstitialAdShowListener {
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
    public void onInterstitialFailedShow(InterstitialAd interstitialAd, ShowError showError, String s) {

    }
}
