package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * A load step that failed, with the error the load listener is given.
 */
public final class AdFailure extends Exception {
    public final LoadError error;

    public AdFailure(LoadError error, String message) {
        super(message);
        this.error = error;
    }
}
