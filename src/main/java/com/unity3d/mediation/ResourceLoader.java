package com.unity3d.mediation;

import com.unity3d.mediation.retrymanager.DefaultRetryManager;
import com.unity3d.mediation.tracking.TrackingEvents;

/**
 * Built with the mediation hosts, session, client and retry manager.
 */
public final class ResourceLoader {
    public ResourceLoader(DefaultEndpoints endpoints, SessionInfo session, TrackingEvents client, DefaultRetryManager retryManager) {
    }
}
