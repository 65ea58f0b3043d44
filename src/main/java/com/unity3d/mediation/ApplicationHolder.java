package com.unity3d.mediation;

import android.app.Application;

/**
 * Keeps the application the SDK was started with.
 */
public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
