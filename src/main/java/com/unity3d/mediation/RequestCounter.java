/*
 * Keeps, per key, a Pair of count and latest time in milliseconds. Both methods are synchronized,
 * so the read-then-put in recordRequest cannot interleave with another record or clear.
 */
package com.unity3d.mediation;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts requests per key and keeps the time of the latest one.
 */
public final class RequestCounter {

    public final ConcurrentHashMap<String, kotlin.Pair<Integer, Long>> requestTimestamps = new ConcurrentHashMap<>();

    public synchronized void clearRequest(String auction) {
        requestTimestamps.remove(auction);
    }

    public synchronized void recordRequest(String auction) {
        // Example: the first call for a key stores (1, now) and a second call stores (2, later
        // time). After clearRequest, the next call starts again at 1.
        kotlin.Pair<Integer, Long> timestamp = requestTimestamps.get(auction);
        if (timestamp == null) {
            requestTimestamps.put(auction, new kotlin.Pair<>(1, System.currentTimeMillis()));
        } else {
            requestTimestamps.put(auction, new kotlin.Pair<>(timestamp.getFirst() + 1, System.currentTimeMillis()));
        }
    }

}
