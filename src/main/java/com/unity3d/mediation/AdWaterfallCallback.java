/*
 * Loads one interstitial or rewarded ad for a waterfall line item. The adType value picks the
 * kind: InterstitialWaterfallFactory passes 0 and RewardedWaterfallFactory passes 1. load casts
 * the stored factory and adapter to the matching pair and applies DataPrivacy with that factory's
 * activity. It then creates a new ad from the adapter and passes it the request.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.ad.AdAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdAdapter;
import com.unity3d.mediation.waterfallservice.AdapterFactory;
import com.unity3d.mediation.waterfallservice.LineItemLoadRequest;
import com.unity3d.mediation.waterfallservice.WaterfallAdapter;

import java.util.HashMap;

public final class AdWaterfallCallback implements WaterfallAdapter {

    // 0 for interstitial ads, any other value for rewarded ads
    public final int adType;
    /**
     * Must be the factory type that matches adType, because load casts it without a check; a
     * mismatch throws ClassCastException.
     */
    public final AdapterFactory factory;
    public final AdAdapter adapter;

    public AdWaterfallCallback(AdapterFactory factory, AdAdapter adapter, int adType) {
        this.adType = adType;
        this.factory = factory;
        this.adapter = adapter;
    }

    @Override
    public void load(LineItemLoadRequest request, HashMap map) {
        switch(adType) {
            case 0:
                // Both casts depend on the pairing the factories set up. DataPrivacy.apply runs
                // before createAd, so every load applies it again with the current factory's
                // activity.
                InterstitialWaterfallFactory interstitialFactory = (InterstitialWaterfallFactory) factory;
                InterstitialAdAdapter interstitialAdapter = (InterstitialAdAdapter) adapter;
                DataPrivacy.apply(interstitialFactory.activity);
                ((InterstitialAd) interstitialAdapter.createAd()).load(request);
                break;
            default:
                RewardedWaterfallFactory rewardedFactory = (RewardedWaterfallFactory) factory;
                RewardedAdAdapter rewardedAdapter = (RewardedAdAdapter) adapter;
                DataPrivacy.apply(rewardedFactory.activity);
                ((RewardedAd) rewardedAdapter.createAd()).load(request);
                break;
        }


    }
}
