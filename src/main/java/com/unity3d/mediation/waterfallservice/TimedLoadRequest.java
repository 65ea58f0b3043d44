package com.unity3d.mediation.waterfallservice;

import java.util.concurrent.CountDownLatch;

/**
 * Class used for managing ad loading (loading timeouts)
 */
public class TimedLoadRequest<T> {
    /**
     * A count of one means the first countDown() releases the waiter. Later calls have no effect.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public final long timeoutMillis;

    public TimedLoadRequest(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
