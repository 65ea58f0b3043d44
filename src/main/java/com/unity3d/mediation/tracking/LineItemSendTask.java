/*
 * Defers the serialization and posting of one line item event. TrackingManager.sendLineItemEvent
 * creates the task with its filled builder and URL and gives it to the retry manager together with
 * a callback.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.LineItemEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Serializes the built line item event and posts it to the given url.
 */
public final class LineItemSendTask implements Function1 {
    public final TrackingManager trackingManager;
    public final LineItemEvent.Builder builder;
    public final String url;

    public LineItemSendTask(TrackingManager trackingManager, LineItemEvent.Builder builder, String url) {
        this.trackingManager = trackingManager;
        this.builder = builder;
        this.url = url;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be an HttpClient.HttpCallback. The DefaultHttpClient cast below holds
        // because TrackingManager's constructor accepts only that class.
        HttpClient.HttpCallback callback = (HttpClient.HttpCallback) p1;
        byte[] body = builder.build().toByteArray();
        ((DefaultHttpClient) trackingManager.httpClient).post(body, url, callback);
        return Unit.INSTANCE;
    }
}
