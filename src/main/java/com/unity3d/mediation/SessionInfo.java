package com.unity3d.mediation;

import java.util.UUID;

/**
 * The mediation session; sessionId is sent with every tracking event.
 */
public final class SessionInfo {
    public final String sessionId = UUID.randomUUID().toString();
}
