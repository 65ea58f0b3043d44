package androidx.appcompat;

import android.os.SystemClock;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterInfo;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

/**
 * Mediation helpers: elapsed time, event timestamps and the versions and name of a network.
 */
public final class e {
    // Milliseconds since startTime, both on the elapsedRealtime clock
    public static long b(long startTime) {
        return SystemClock.elapsedRealtime() - startTime;
    }

    // Timestamp of a tracking event, in milliseconds since the epoch
    public static long c() {
        return System.currentTimeMillis();
    }

    // Version of the network's adapter; empty when the network has none
    public static String d(Enums.AdNetworkName name) {
        AdapterInfo info = info(name);
        return info == null ? "" : info.getAdapterVersion();
    }

    // Version of the network's SDK; empty when the network has no adapter
    public static String f(Enums.AdNetworkName name) {
        AdapterInfo info = info(name);
        return info == null ? "" : info.getSdkVersion();
    }

    public static AdNetwork g(Enums.AdNetworkName name) {
        try {
            return AdNetwork.valueOf(name.name());
        } catch (IllegalArgumentException e) {
            return AdNetwork.UNKNOWN;
        }
    }

    private static AdapterInfo info(Enums.AdNetworkName name) {
        try {
            return MediationAdaptersManager.INSTANCE.getAdapter(g(name), AdapterInfo.class);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
