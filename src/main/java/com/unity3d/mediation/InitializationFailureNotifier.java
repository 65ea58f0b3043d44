/*
 * Runnable that reports an initialization failure to one listener, always as NETWORK_ERROR with
 * the stored message. SdkInitializer calls run() inline on the main thread for each queued
 * listener.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.SdkInitializationError;

public final class InitializationFailureNotifier implements Runnable {
    public final IInitializationListener listener;
    public final String message;

    public InitializationFailureNotifier (IInitializationListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        listener.onInitializationFailed(SdkInitializationError.NETWORK_ERROR, message);
    }
}
