/*
 * Produces interstitial waterfall adapters. It looks up the network's InterstitialAdAdapter and
 * wraps it in an AdWaterfallCallback together with this factory and type 0.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdAdapter;
import com.unity3d.mediation.waterfallservice.AdapterFactory;
import com.unity3d.mediation.waterfallservice.WaterfallAdapter;

public final class InterstitialWaterfallFactory implements AdapterFactory<InterstitialAd> {

    public final Activity activity;

    public InterstitialWaterfallFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public WaterfallAdapter<InterstitialAd> createWaterfall(AdNetwork adaptersName) throws IllegalArgumentException {
        InterstitialAdAdapter adapter = MediationAdaptersManager.INSTANCE.getInterstitialAdAdapterForAdNetwork(adaptersName);
        // The 0 selects the interstitial branch of AdWaterfallCallback.load, which casts this
        // factory back to read its activity. Any other value would cast it to
        // RewardedWaterfallFactory and fail.
        return new AdWaterfallCallback(this, adapter, 0);
    }

    @Override
    public Class<InterstitialAdAdapter> getAdClass() {
        return InterstitialAdAdapter.class;
    }
}
