package com.unity3d.mediation.mediationadapter.ad;

/**
 * One ad of a network: loads once, reporting to the load listener, and shows, reporting to the
 * show listener.
 */
public interface AdapterAd<L, S> {
    void load(L listener);

    void show(S listener);
}
