package androidx.appcompat.resources;

import com.unity3d.mediation.DefaultEndpoints;
import com.unity3d.mediation.retrymanager.DefaultRetryManager;
import com.unity3d.mediation.tracking.TrackingEvents;

import androidx.appcompat.app.f0;

/**
 * Built with the mediation hosts, session, client and retry manager; i is the "native_banner" flag
 * the fallback ad requests carry.
 */
public final class c {
    public static boolean i;

    public c(DefaultEndpoints a, f0 b, TrackingEvents c, DefaultRetryManager d) {
    }
}
