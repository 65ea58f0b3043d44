/*
 * Completion callback for a waterfall run that moves the owning controller to LOADED or UNLOADED
 * and relays the result to the app's load listener on the UI thread. On success it also stores the
 * ad, network and usage type for showLoadedAd and reports the waterfall as complete.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.AdapterAd;
import com.unity3d.mediation.ad.AdLoadListener;

public final class LoadErrorListener implements LoadCallback<AdapterAd<Object, Object>> {

    public final BaseAdController owner;

    public final AdLoadListener listener;

    public LoadErrorListener(
            @NonNull BaseAdController owner,
            @NonNull Sdk.ConfigurationResponse config,
            @NonNull AdLoadListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(@NonNull LoadError error) {
        final BaseAdController controller = owner;
        final AdLoadListener loadListener = listener;
        // The unit is UNLOADED before the failure is posted; the listener gets the error with
        // LoadFailedTask's fixed text, not details of why each line item failed.
        controller.adStateHolder.setAdState(AdState.UNLOADED);
        controller.activity.runOnUiThread(new LoadFailedTask(loadListener, error));
    }

    /**
     * The controller holds the ad, its network and usage type before the state becomes LOADED, so
     * a show that sees LOADED finds them; the listener hears of it on the UI thread.
     */
    @Override
    public void onLoaded(AdapterAd<Object, Object> ad, AdNetwork adNetwork, Enums.UsageType usageType) {
        owner.loadedAd.set(ad);
        owner.adapterRef.set(adNetwork);
        owner.usageType.set(usageType);
        owner.adStateHolder.setAdState(AdState.LOADED);
        owner.tracker.reportWaterfallComplete(owner.sdkInfo.getGameId(), owner.createTrackingInfo(), owner.adUnitId, null);
        owner.activity.runOnUiThread(listener::onLoadSuccess);
    }
}
