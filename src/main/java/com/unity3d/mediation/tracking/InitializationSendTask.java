/*
 * Defers the serialization and posting of one initialization event.
 * TrackingManager.sendInitializationEvent creates the task from its filled builder and URL and
 * passes it to the retry manager along with the callback that handles the result.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.InitializationEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Serializes the built initialization event and posts it to the given url.
 */
public final class InitializationSendTask implements Function1 {
    public final TrackingManager trackingManager;
    public final InitializationEvent.Builder builder;
    public final String url;

    public InitializationSendTask(TrackingManager trackingManager, InitializationEvent.Builder builder, String url) {
        this.trackingManager = trackingManager;
        this.builder = builder;
        this.url = url;
    }

    @Override
    public Object invoke(Object p1) {
        // Any argument other than an HttpClient.HttpCallback throws ClassCastException. The
        // builder is built at call time, and Unit is returned only because Function1 requires a
        // result.
        HttpClient.HttpCallback callback = (HttpClient.HttpCallback) p1;
        byte[] body = builder.build().toByteArray();
        ((DefaultHttpClient) trackingManager.httpClient).post(body, url, callback);
        return Unit.INSTANCE;
    }
}
