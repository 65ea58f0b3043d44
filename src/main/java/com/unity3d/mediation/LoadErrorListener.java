package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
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
    public void onLoadError(@NonNull LoadError error) {
        final BaseAdController controller = owner;
        final AdLoadListener loadListener = listener;
        // The state is reset on the calling thread before the callback is posted, so the listener
        // already sees UNLOADED.
        controller.adStateHolder.setAdState(AdState.UNLOADED);
        // Failures from the waterfall always reach the listener on the UI thread.
        controller.activity.runOnUiThread(new LoadFailedTask(loadListener, error));
    }
}
