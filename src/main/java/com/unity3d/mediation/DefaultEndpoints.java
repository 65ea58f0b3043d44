/*
 * Fills a fixed map from each endpoint kind to its default host, and tracking and diagnostics
 * share one host. The LinkedHashMap keeps insertion order when iterated.
 */
package com.unity3d.mediation;

import java.util.LinkedHashMap;

public final class DefaultEndpoints implements Endpoints {
    public final LinkedHashMap<Kind, String> endpoints = new LinkedHashMap<>();

    public DefaultEndpoints() {
        endpoints.put(Kind.INSTANTIATION, "https://mediation-instantiation.example");
        endpoints.put(Kind.TRACKING, "https://mediation-tracking.example");
        endpoints.put(Kind.DIAGNOSTICS, "https://mediation-tracking.example");
        endpoints.put(Kind.S2S, "");
    }
}
