/*
 * Ad networks; MediationAdaptersManager lowercases a constant's name to find its adapter class.
 */
package com.unity3d.mediation.mediationadapter;

public enum AdNetwork {
    UNKNOWN,
    VUNGLE,
    UNITY,
    SNAPCHAT,
    MINTEGRAL,
    MOPUB,
    IRONSOURCE,
    FACEBOOK,
    APPLOVIN,
    ADMOB,
    ADCOLONY
}
