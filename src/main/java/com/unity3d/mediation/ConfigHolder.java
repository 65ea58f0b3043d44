package com.unity3d.mediation;

/**
 * Holder of the SDK configuration SdkInitializer keeps.
 */
public final class ConfigHolder {
}
