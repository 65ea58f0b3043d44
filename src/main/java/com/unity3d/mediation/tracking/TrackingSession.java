/*
 * Adapts one SDK configuration response to PlacementInfo by reading straight from it on every
 * call: the placement id from the response itself, the id, name, variant and adapter version from
 * its ad unit, and the waterfall id from that unit's waterfall. Nothing is cached, so every answer
 * comes from the response given at construction.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * PlacementInfo read from one configuration response; the placement id is the mediation
 * configuration id.
 */
public final class TrackingSession implements PlacementInfo {
    public final Sdk.ConfigurationResponse config;

    public TrackingSession(Sdk.ConfigurationResponse config) {
        this.config = config;
    }

    @Override
    public String getPlacementId() {
        return config.getMediationConfigurationId();
    }

    @Override
    public String getId() {
        return config.getAdUnit().getAdUnitId();
    }

    @Override
    public String getPlacementName() {
        return config.getAdUnit().getAdUnitName();
    }

    @Override
    public String getWaterfallId() {
        return config.getAdUnit().getWaterfall().getWaterfallId();
    }

    @Override
    public String getAbVariantId() {
        return config.getAdUnit().getAbVariantId();
    }

    @Override
    public String getAdapterVersion() {
        return config.getAdUnit().getAdapterVersion();
    }
}
