/*
 * Reason SDK initialization fails, as passed to IInitializationListener.onInitializationFailed.
 */
package com.unity3d.mediation.errors;

public enum SdkInitializationError implements SdkError {
    NETWORK_ERROR
}
