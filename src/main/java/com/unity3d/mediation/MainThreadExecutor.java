package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Implementation of TaskExecutor to run on the UI Thread's message queue.
 */
public final class MainThreadExecutor implements TaskExecutor {

    public final Handler handler;

    public MainThreadExecutor() {
        Looper looper = Looper.getMainLooper();
        // Tied to the main looper, so posted tasks run on the UI thread whichever thread calls
        // post.
        handler = new Handler(looper);
    }

    @Override
    public void post(@NonNull Runnable runnable) {
        handler.post(runnable);
    }
}
