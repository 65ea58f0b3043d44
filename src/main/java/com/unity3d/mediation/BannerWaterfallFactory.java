/*
 * Produces banner waterfall adapters. For a given ad network it looks up the banner adapter from
 * MediationAdaptersManager and wraps it in a BannerWaterfallAdapter. That adapter receives this
 * factory, and through it the activity and the banner size.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.waterfallservice.AdapterFactory;
import com.unity3d.mediation.waterfallservice.WaterfallAdapter;

public final class BannerWaterfallFactory implements AdapterFactory<BannerAd> {

    public final Activity activity;
    public final BannerAdViewSize bannerSize;

    public BannerWaterfallFactory(Activity activity, BannerAdViewSize bannerSize) {
        this.activity = activity;
        this.bannerSize = bannerSize;
    }

    @Override
    public WaterfallAdapter<BannerAd> createWaterfall(AdNetwork adaptersName) throws IllegalArgumentException {
        // Nothing here catches an IllegalArgumentException from this lookup, so it passes straight
        // to the caller of createWaterfall.
        BannerAdAdapter adapter = MediationAdaptersManager.INSTANCE.getBannerAdapterForAdNetwork(adaptersName);
        return new BannerWaterfallAdapter(this, adapter);
    }

    @Override
    public Class<BannerAdAdapter> getAdClass() {
        // Returns the adapter class, not the BannerAd type parameter.
        return BannerAdAdapter.class;
    }
}
