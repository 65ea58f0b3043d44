package com.unity3d.mediation.utilities;

import android.os.SystemClock;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterInfo;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

/**
 * Mediation helpers: elapsed time, event timestamps and the versions and name of a network.
 */
public final class MediationUtils {
    // Milliseconds since startTime, both on the elapsedRealtime clock
    public static long elapsedSince(long startTime) {
        return SystemClock.elapsedRealtime() - startTime;
    }

    // Timestamp of a tracking event, in milliseconds since the epoch
    public static long eventTimestamp() {
        return System.currentTimeMillis();
    }

    // Version of the network's adapter; empty when the network has none
    public static String adapterVersion(Enums.AdNetworkName name) {
        AdapterInfo info = info(name);
        return info == null ? "" : info.getAdapterVersion();
    }

    // Version of the network's SDK; empty when the network has no adapter
    public static String sdkVersion(Enums.AdNetworkName name) {
        AdapterInfo info = info(name);
        return info == null ? "" : info.getSdkVersion();
    }

    public static AdNetwork toAdNetwork(Enums.AdNetworkName name) {
        try {
            return AdNetwork.valueOf(name.name());
        } catch (IllegalArgumentException e) {
            return AdNetwork.UNKNOWN;
        }
    }

    private static AdapterInfo info(Enums.AdNetworkName name) {
        try {
            return MediationAdaptersManager.INSTANCE.getAdapter(toAdNetwork(name), AdapterInfo.class);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
