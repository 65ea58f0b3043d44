/*
 * Checks a per-key request counter through its requestTimestamps map, including under four
 * concurrent writers, and the names a thread factory gives its threads.
 */
package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RequestCounterTest {
    @Test
    public void countsPerKeyAndStartsAgainAfterClear() {
        RequestCounter counter = new RequestCounter();
        counter.recordRequest("a");
        counter.recordRequest("a");
        counter.recordRequest("b");
        // The first element of a key's entry is read as its count: two records of "a" must give 2,
        // while "b" counts apart at 1.
        assertEquals(2, (int) counter.requestTimestamps.get("a").getFirst());
        assertEquals(1, (int) counter.requestTimestamps.get("b").getFirst());

        // After clearRequest, a new record must start again from 1 rather than continue at 3.
        counter.clearRequest("a");
        counter.recordRequest("a");
        assertEquals(1, (int) counter.requestTimestamps.get("a").getFirst());
    }

    @Test
    public void concurrentRecordsLoseNoCount() throws Exception {
        RequestCounter counter = new RequestCounter();
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                for (int j = 0; j < 500; j++) {
                    counter.recordRequest("k");
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // 4 threads × 500 records = 2000; a lost update under contention would leave fewer.
        assertEquals(2000, (int) counter.requestTimestamps.get("k").getFirst());
    }

    @Test
    public void threadsAreNumberedFromOne() {
        NamedThreadFactory factory = new NamedThreadFactory();
        assertEquals("unity-mediation-thread-1", factory.newThread(() -> { }).getName());
        assertEquals("unity-mediation-thread-2", factory.newThread(() -> { }).getName());
    }
}
