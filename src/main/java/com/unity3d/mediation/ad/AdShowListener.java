/*
 * Receives a failed show of an ad unit, with its error and message.
 */
package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.ShowError;

public interface AdShowListener {
    void onShowFailed(ShowError error, String message);
}
