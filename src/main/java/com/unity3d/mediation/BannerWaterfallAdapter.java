/*
 * Loads one banner line item from a `BannerWaterfallFactory` and a `BannerAdAdapter`. Each `load`
 * first passes the factory's activity to `DataPrivacy.apply`, then has the adapter create an ad.
 * The result is cast to the banner `BannerAd` and loaded with the request.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.ad.banner.BannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.waterfallservice.LineItemLoadRequest;
import com.unity3d.mediation.waterfallservice.WaterfallAdapter;

import java.util.HashMap;

/**
 * Loads a banner line item the way AdWaterfallCallback loads the other formats.
 */
public final class BannerWaterfallAdapter implements WaterfallAdapter<BannerAd> {
    public final BannerWaterfallFactory factory;
    public final BannerAdAdapter adapter;

    public BannerWaterfallAdapter(BannerWaterfallFactory factory, BannerAdAdapter adapter) {
        this.factory = factory;
        this.adapter = adapter;
    }

    @Override
    public void load(LineItemLoadRequest request, HashMap map) {
        // Runs before every load; `DataPrivacy.apply` reads the stored consent for this activity
        // and logs it.
        DataPrivacy.apply(factory.activity);
        ((BannerAd) adapter.createAd()).load(request);
    }
}
