/*
 * Exposes an advertising id and a way to fetch it with a Context.
 */
package com.unity3d.mediation.utilities;

import android.content.Context;

public interface AdvertisingIdProvider {
    String getAdvertisingId();

    void fetchAdvertisingId(Context ctx);
}
