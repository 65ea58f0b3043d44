package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdFormat;
import com.unity3d.mediation.mediationadapter.AdapterTokenListener;

import java.util.Map;

/**
 * A network adapter is a layer between SDK and mediation adapters.
 */
public interface NetworkAdapter {
    /**
     * Implementations report the token or a failure through the listener. TokenFetcher counts each
     * report toward the end of its wait.
     */
    AdapterInitializationState getState();
    Enums.AdNetworkName getAdNetworkName();
    Map<String, String> getInitParameters();
    void fetchToken(AdapterTokenListener listener, AdFormat format, long tokenTimeoutMillis);
}
