/*
 * Produces rewarded waterfall adapters. It looks up the network's RewardedAdAdapter and wraps it
 * in an AdWaterfallCallback together with this factory and type 1.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdAdapter;
import com.unity3d.mediation.waterfallservice.AdapterFactory;
import com.unity3d.mediation.waterfallservice.WaterfallAdapter;

public final class RewardedWaterfallFactory implements AdapterFactory<RewardedAd> {

    public final Activity activity;

    public RewardedWaterfallFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public WaterfallAdapter<RewardedAd> createWaterfall(AdNetwork adaptersName) throws IllegalArgumentException {
        RewardedAdAdapter adapter = MediationAdaptersManager.INSTANCE.getRewardedAdAdapterForAdNetwork(adaptersName);
        // The 1 takes the default branch of AdWaterfallCallback.load, which casts this factory
        // back to read its activity; any nonzero value behaves the same.
        return new AdWaterfallCallback(this, adapter, 1);
    }

    @Override
    public Class<RewardedAdAdapter> getAdClass() {
        return RewardedAdAdapter.class;
    }
}
