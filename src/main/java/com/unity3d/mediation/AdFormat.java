/*
 * Lists three ad formats: interstitial, rewarded and banner.
 */
package com.unity3d.mediation;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
