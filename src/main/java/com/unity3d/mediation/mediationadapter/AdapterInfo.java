package com.unity3d.mediation.mediationadapter;

/**
 * Each adapter supplies these two values to identify itself and its network.
 */
public abstract class AdapterInfo {
    /**
     * @return A String representing the version of the Ad Network SDK.
     */
    public abstract String getAdapterVersion();

    /**
     * @return A String representing the ad network ID
     */
    public abstract String getAdNetworkId();

    /**
     * @return The version of the Ad Network SDK the adapter wraps.
     */
    public abstract String getSdkVersion();
}
