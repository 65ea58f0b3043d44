/*
 * Ad formats: interstitial, rewarded and banner, plus UNKNOWN.
 */
package com.unity3d.mediation.mediationadapter;

public enum AdFormat {
    UNKNOWN,
    INTERSTITIAL,
    REWARDED,
    BANNER
}
