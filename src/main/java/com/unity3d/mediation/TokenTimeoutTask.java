package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.AdapterErrorListener;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports a token fetch that did not finish in time, once.
 */
public final class TokenTimeoutTask extends TimerTask {
    public final AtomicBoolean timeoutOccurred;
    public final AdapterErrorListener listener;
    public final long tokenTimeoutMillis;

    public TokenTimeoutTask(AtomicBoolean timeoutOccurred, AdapterErrorListener listener, long tokenTimeoutMillis) {
        this.timeoutOccurred = timeoutOccurred;
        this.listener = listener;
        this.tokenTimeoutMillis = tokenTimeoutMillis;
    }

    @Override
    public void run() {
        if (timeoutOccurred.compareAndSet(false, true)) {
            listener.onError("Token fetch timed out after " + tokenTimeoutMillis + " ms.");
        }
    }
}
