package com.unity3d.mediation;

/**
 * The hosts of the mediation services, keyed by the service they answer for.
 */
public interface Endpoints {
    enum Kind {
        INSTANTIATION,
        TRACKING,
        DIAGNOSTICS,
        S2S
    }
}
