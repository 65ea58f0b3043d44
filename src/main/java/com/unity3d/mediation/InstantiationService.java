/*
 * Wraps one configuration request for an ad unit in tracking. The tracker hears of the request
 * before the factory is called, and then of either its success or its failure. Every exception
 * from the factory reaches the caller as an AdFailure carrying LoadError.NETWORK_ERROR.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.ConfigInstance;
import com.unity3d.mediation.instantiationservice.InstantiationFactory;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.AdTracker;

import java.util.ArrayList;

/**
 * Requests an ad unit's configuration through the InstantiationFactory and tells the AdTracker
 * of the request and its outcome. Any failure reaches the caller as AdFailure.
 */
public final class InstantiationService implements ConfigurationService {
    public final InstantiationFactory instantiationFactory;
    public final AdTracker adTracker;

    public InstantiationService(InstantiationFactory instantiationFactory, AdTracker adTracker) {
        this.instantiationFactory = instantiationFactory;
        this.adTracker = adTracker;
    }

    @Override
    public Sdk.ConfigurationResponse requestConfiguration(AdRequestData request, String uniqueKey,
                                                          ArrayList<ConfigInstance> instances,
                                                          String installationId) throws AdFailure {
        // Reported before the call, so a request that throws still has its requested event to pair
        // with the failed one.
        adTracker.onConfigurationRequested(request.gameId, request.adUnitId, uniqueKey, installationId);
        try {
            // uniqueKey goes as the request id and installationId as the initialization request
            // id; both also label every tracking call here.
            Sdk.ConfigurationResponse response = instantiationFactory.requestConfiguration(request.gameId,
                    request.adUnitId, request.instantiationFormat, request.bundleId, uniqueKey, instances,
                    installationId);
            adTracker.onConfigurationRequestSucceeded(request.gameId, request.adUnitId, uniqueKey, installationId);
            return response;
        } catch (Exception e) {
            adTracker.onConfigurationRequestFailed(request.gameId, request.adUnitId, uniqueKey, installationId);
            throw new AdFailure(LoadError.NETWORK_ERROR, "Configuration request failed: " + e);
        }
    }
}
