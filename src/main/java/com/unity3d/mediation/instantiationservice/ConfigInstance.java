/*
 * Holds one network's token, parameters and versions in final fields; InstantiationFactory copies
 * each one into an Instance entry of the configuration request.
 */
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.Map;

/**
 * One network's header bidding token and parameters, sent with a configuration request.
 */
public final class ConfigInstance {
    public final Enums.AdNetworkName adNetworkName;
    public final String token;
    /**
     * Entries are copied with putAllParameters, and protobuf rejects null keys or values there.
     */
    public final Map<String, String> parameters;
    public final String adapterVersion;
    public final String sdkVersion;

    public ConfigInstance(Enums.AdNetworkName adNetworkName, String token, Map<String, String> parameters,
                          String adapterVersion, String sdkVersion) {
        this.adNetworkName = adNetworkName;
        this.token = token;
        this.parameters = parameters;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
    }
}
