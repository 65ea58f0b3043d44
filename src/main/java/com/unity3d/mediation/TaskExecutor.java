package com.unity3d.mediation;

import androidx.annotation.NonNull;

/**
 * Interface for executor queues.
 */
public interface TaskExecutor {
    /**
     * Post a new task to the queue.
     *
     * @param runnable The task to be executed.
     */
    void post(@NonNull Runnable runnable);
}
