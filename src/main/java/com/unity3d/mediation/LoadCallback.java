package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Outcome of a waterfall: the ad of the first line item that loaded, or the error.
 */
public interface LoadCallback<T> {
    void onLoaded(T ad, AdNetwork adNetwork, Enums.UsageType usageType);

    void onLoadFailed(LoadError error);
}
