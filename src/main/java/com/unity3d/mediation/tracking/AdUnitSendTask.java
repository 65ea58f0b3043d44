/*
 * Defers the serialization and posting of one ad unit event. TrackingManager.sendAdUnitEvent
 * creates the task with a filled builder and URL and hands it to the retry manager together with a
 * callback.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.AdUnitEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Serializes the built ad unit event and posts it to the given url.
 */
public final class AdUnitSendTask implements Function1 {
    public final TrackingManager trackingManager;
    public final AdUnitEvent.Builder builder;
    public final String url;

    public AdUnitSendTask(TrackingManager trackingManager, AdUnitEvent.Builder builder, String url) {
        this.trackingManager = trackingManager;
        this.builder = builder;
        this.url = url;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be an HttpClient.HttpCallback, or the cast throws ClassCastException.
        // The message is built at invoke time. The cast to DefaultHttpClient holds because the
        // TrackingManager constructor accepts only that type.
        HttpClient.HttpCallback callback = (HttpClient.HttpCallback) p1;
        byte[] body = builder.build().toByteArray();
        ((DefaultHttpClient) trackingManager.httpClient).post(body, url, callback);
        return Unit.INSTANCE;
    }
}
