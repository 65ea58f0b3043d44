package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;

public interface AdapterInstantiator {
    /**
     * Asks the instantiation host for the SDK's hosts, settings and network adapters.
     */
    Sdk.InitializationResponse requestInitialization(String gameId, String initializationRequestId) throws IOException;
}
