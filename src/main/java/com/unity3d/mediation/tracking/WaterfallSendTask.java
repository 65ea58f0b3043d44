/*
 * Defers the serialization and posting of one waterfall event. TrackingManager.sendWaterfallEvent
 * creates the task with its filled builder and URL and passes it to the retry manager along with a
 * result callback.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.WaterfallEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Serializes the built waterfall event and posts it to the given url.
 */
public final class WaterfallSendTask implements Function1 {
    public final TrackingManager trackingManager;
    public final WaterfallEvent.Builder builder;
    public final String url;

    public WaterfallSendTask(TrackingManager trackingManager, WaterfallEvent.Builder builder, String url) {
        this.trackingManager = trackingManager;
        this.builder = builder;
        this.url = url;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be an HttpClient.HttpCallback, or the cast throws ClassCastException.
        // The message is built at invoke time, and the DefaultHttpClient cast relies on the
        // TrackingManager constructor's parameter type.
        HttpClient.HttpCallback callback = (HttpClient.HttpCallback) p1;
        byte[] body = builder.build().toByteArray();
        ((DefaultHttpClient) trackingManager.httpClient).post(body, url, callback);
        return Unit.INSTANCE;
    }
}
