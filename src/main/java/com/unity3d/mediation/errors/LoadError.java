/*
 * Reasons an ad load fails; InstantiationService reports every configuration failure as
 * NETWORK_ERROR.
 */
package com.unity3d.mediation.errors;

public enum LoadError implements SdkError {
    UNKNOWN,
    SDK_NOT_INITIALIZED,
    NETWORK_ERROR,
    AD_UNIT_LOADING,
    AD_UNIT_SHOWING,
    NO_FILL
}
