/*
 * Receives an ad unit's load outcome: success, or an error with a message.
 */
package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.LoadError;

public interface AdLoadListener {
    void onLoadSuccess();

    void onLoadFailed(LoadError error, String message);
}
