/*
 * Declares a single call that combines an ad request with the collected adapter instances and the
 * installation id and returns a configuration response. Any failure is reported by throwing
 * AdFailure.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.ConfigInstance;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.util.ArrayList;

public interface ConfigurationService {
    /**
     * Fetches the configuration response for an ad request.
     * */
    Sdk.ConfigurationResponse requestConfiguration(AdRequestData request,
                                             String uniqueKey,
                                             ArrayList<ConfigInstance> instances,
                                             String installationId) throws AdFailure;
}
