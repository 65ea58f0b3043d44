package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.ad.AdShowListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

/**
 * A rewarded ad unit. Build it once the SDK is initialized (MediationServices.instance set), load
 * it, then show it.
 */
public final class RewardedAd extends BaseAdController<AdapterLoadListener, AdapterAdListener,
        com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAd> {

    public RewardedAd(@NonNull Activity activity, @NonNull String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public LoadTrackingEvent createTrackingInfo() {
        return LoadTrackingEvent.AD_UNIT_FORMAT_REWARDED;
    }

    @Override
    public AdapterFactory<com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAd> createWaterfall() {
        return new RewardedWaterfallFactory(activity);
    }

    /**
     * Shows the loaded ad; once it is closed the unit is UNLOADED and can load again.
     */
    public void show(@NonNull AdShowListener showListener, @NonNull AdapterAdListener listener) {
        showLoadedAd(showListener, unloadOnClose(listener));
    }
}
