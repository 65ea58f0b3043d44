package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.mediationadapter.ad.AdapterAd;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;

import java.util.concurrent.CountDownLatch;

/**
 * Class used for managing ad loading (loading timeouts)
 */
public class TimedLoadRequest<T> implements AdapterLoadListener {
    /**
     * A count of one means the first countDown() releases the waiter. Later calls have no effect.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public final long timeoutMillis;
    /**
     * The ad, once it has loaded; stays null when the load fails or times out.
     */
    public volatile AdapterAd loadedAd;

    public TimedLoadRequest(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void onLoaded(AdapterAd ad) {
        loadedAd = ad;
        latch.countDown();
    }

    @Override
    public void onFailedToLoad(String message) {
        latch.countDown();
    }
}
