package com.unity3d.mediation.mediationadapter.ad;

/**
 * Show events of an adapter ad.
 */
public interface AdapterAdListener {
    void onShown();

    void onClosed();
}
