package com.unity3d.mediation.retrymanager;

import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.tracking.HttpClient;

import kotlin.jvm.functions.Function1;
import okhttp3.Response;

/**
 * Runs a post and, when it fails, runs it again up to maxRetries times before the callback hears
 * the failure. A response, successful or not, ends the attempts.
 */
public final class DefaultRetryManager implements RetryManager {
    public volatile int maxRetries = 3;

    public void execute(Function1 post, String taskName, HttpClient.HttpCallback callback) {
        attempt(post, taskName, callback, 0);
    }

    private void attempt(Function1 post, String taskName, HttpClient.HttpCallback callback, int retry) {
        post.invoke(new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                if (retry < maxRetries) {
                    AppLogger.debug("Retrying " + taskName + " (" + (retry + 1) + "/" + maxRetries + ")");
                    attempt(post, taskName, callback, retry + 1);
                } else {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Response response) {
                callback.onResponse(response);
            }
        });
    }
}
