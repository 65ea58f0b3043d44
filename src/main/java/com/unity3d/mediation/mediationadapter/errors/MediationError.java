/*
 * Mediation errors for a missing adapter and for a waterfall load timeout.
 */
package com.unity3d.mediation.mediationadapter.errors;

import com.unity3d.mediation.errors.SdkError;

public enum MediationError implements SdkError {
    ADAPTER_NOT_FOUND,
    WATERFALL_LOAD_TIMEOUT
}
