/*
 * Links SDK initialization to a pending ad load. On success it starts loader.load with the stored
 * listener. On failure it reports SDK_NOT_INITIALIZED with the initializer's message, whatever
 * SdkInitializationError was given.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

public final class InitializationCallback implements IInitializationListener {
    public final BaseAdController loader;
    public final AdLoadListener adCallback;

    public InitializationCallback(BaseAdController loader, AdLoadListener listener) {
        this.loader = loader;
        adCallback = listener;
    }

    @Override
    public void onInitializationComplete() {
        this.loader.load(adCallback);
    }

    @Override
    public void onInitializationFailed(SdkInitializationError error, String message) {
        adCallback.onLoadFailed(LoadError.SDK_NOT_INITIALIZED, message);
    }
}
