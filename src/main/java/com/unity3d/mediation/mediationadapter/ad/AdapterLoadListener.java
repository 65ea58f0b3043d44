/*
 * Receives an adapter ad's load result: the loaded ad, or a failure message.
 */
package com.unity3d.mediation.mediationadapter.ad;

public interface AdapterLoadListener {
    void onLoaded(AdapterAd ad);

    void onFailedToLoad(String message);
}
