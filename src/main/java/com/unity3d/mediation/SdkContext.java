/*
 * Holds the Android Context that is handed to each DefaultNetworkAdapter created during
 * initialization.
 */
package com.unity3d.mediation;

import android.content.Context;

public final class SdkContext {
    public final Context context;

    public SdkContext(Context context) {
        this.context = context;
    }
}
