/*
 * Creates threads named with a fixed prefix and a per-factory counter starting at 1, so the third
 * thread is unity-mediation-thread-3.
 */
package com.unity3d.mediation

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class NamedThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger()
    override fun newThread(runnable: Runnable): Thread {
        val name = "unity-mediation-thread"
        return Thread(
            runnable,
            String.format(Locale.ENGLISH, "%s-%d", name, threadCounter.incrementAndGet())
        )
    }
}
