/*
 * Declares a single state, `UNINITIALIZED`, and no other.
 */
package com.unity3d.mediation;

public enum AdapterInitializationState {
    UNINITIALIZED
}
