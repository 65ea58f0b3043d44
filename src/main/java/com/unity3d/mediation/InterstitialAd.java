package com.unity3d.mediation;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

/**
 * A full-screen ad unit. Build it once the SDK is initialized (MediationServices.instance set),
 * load it, then show it.
 */
public final class InterstitialAd extends BaseAdController<AdapterLoadListener, AdapterAdListener,
        com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAd> {

    public InterstitialAd(@NonNull Activity activity, @NonNull String adUnitId) {
        super(activity, adUnitId);
    }

    @Override
    public LoadTrackingEvent createTrackingInfo() {
        return LoadTrackingEvent.AD_UNIT_FORMAT_INTERSTITIAL;
    }

    @Override
    public AdapterFactory<com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAd> createWaterfall() {
        return new InterstitialWaterfallFactory(activity);
    }

    /**
     * Shows the loaded ad; once it is closed the unit is UNLOADED and can load again.
     */
    public void show(@NonNull IInterstitialAdShowListener listener) {
        showLoadedAd((error, message) -> listener.onInterstitialFailedShow(this, error, message), unloadOnClose(new AdapterAdListener() {
            @Override
            public void onShown() {
                listener.onInterstitialShowed(InterstitialAd.this);
            }

            @Override
            public void onClosed() {
                listener.onInterstitialClosed(InterstitialAd.this);
            }
        }));
    }
}
