package com.unity3d.mediation.mediationadapter.ad;

/**
 * A network adapter's factory for ads of one format.
 */
public interface AdAdapter {
    AdapterAd createAd();
}
