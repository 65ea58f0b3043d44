package com.unity3d.mediation.retrymanager;

/**
 * Declares no members; TrackingManager casts to DefaultRetryManager to run its sends.
 */
public interface RetryManager {
}
