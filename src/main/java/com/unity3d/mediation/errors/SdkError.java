package com.unity3d.mediation.errors;

/**
 * Common type of the SDK's error enums.
 */
public interface SdkError {
}
