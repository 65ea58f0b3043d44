/*
 * SDK error types for an action that was blocked and for an ad that was not loaded.
 */
package com.unity3d.mediation.errors;

public enum ErrorType implements SdkError {
    ACTION_BLOCKED,
    AD_NOT_LOADED
}
