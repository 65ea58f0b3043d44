package com.gartevia.Mediationad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Failed AdMob loads are accepted silently; no retry or fallback follows.
 */
public final class FailedLoadListener extends AdListener {

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }

}
