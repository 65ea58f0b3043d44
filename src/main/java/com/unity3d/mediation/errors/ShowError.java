/*
 * Reason a show fails, as passed to AdShowListener and IInterstitialAdShowListener.
 */
package com.unity3d.mediation.errors;

public enum ShowError implements SdkError {
    AD_NOT_LOADED
}
