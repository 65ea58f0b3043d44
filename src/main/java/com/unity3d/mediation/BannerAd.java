package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.ad.AdShowListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

/**
 * A banner ad unit of one size. Build it once the SDK is initialized (MediationServices.instance
 * set), load it, then show it.
 */
public final class BannerAd extends BaseAdController<AdapterLoadListener, AdapterAdListener,
        com.unity3d.mediation.mediationadapter.ad.banner.BannerAd> {

    public final BannerAdViewSize size;

    public BannerAd(@NonNull Activity activity, @NonNull String adUnitId, @NonNull BannerAdViewSize size) {
        super(activity, adUnitId);
        this.size = size;
    }

    @Override
    public LoadTrackingEvent createTrackingInfo() {
        return LoadTrackingEvent.AD_UNIT_FORMAT_BANNER;
    }

    @Override
    public AdapterFactory<com.unity3d.mediation.mediationadapter.ad.banner.BannerAd> createWaterfall() {
        return new BannerWaterfallFactory(activity, size);
    }

    /**
     * Shows the loaded ad; once it is closed the unit is UNLOADED and can load again.
     */
    public void show(@NonNull AdShowListener showListener, @NonNull AdapterAdListener listener) {
        showLoadedAd(showListener, unloadOnClose(listener));
    }
}
