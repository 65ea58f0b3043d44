package com.unity3d.mediation;

import com.unity3d.mediation.mediationadapter.AdapterErrorListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reports a token fetch that did not finish in time, once.
 */
public final class TokenTimeoutTask extends TimerTask {
    public final AtomicBoolean timeoutOccurred;
    public final AdapterErrorListener listener;
    public final long tokenTimeoutMillis;
    public final Timer timer;

    public TokenTimeoutTask(AtomicBoolean timeoutOccurred, AdapterErrorListener listener, long tokenTimeoutMillis, Timer timer) {
        this.timeoutOccurred = timeoutOccurred;
        this.listener = listener;
        this.tokenTimeoutMillis = tokenTimeoutMillis;
        this.timer = timer;
    }

    @Override
    public void run() {
        // The timer has no other task, so its thread ends once this run returns.
        timer.cancel();
        if (timeoutOccurred.compareAndSet(false, true)) {
            listener.onError("Token fetch timed out after " + tokenTimeoutMillis + " ms.");
        }
    }
}
