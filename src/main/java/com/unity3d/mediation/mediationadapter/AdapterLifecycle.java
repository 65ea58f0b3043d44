package com.unity3d.mediation.mediationadapter;

/**
 * An interface that provides lifecycle hooks for AdNetworks.
 */
public interface AdapterLifecycle {

    /**
     * An initialization hook for Ad Networks.
     */
    void initialize();

    /**
     * A post initialization hook for Ad Networks.
     */
    void onReady();
}
