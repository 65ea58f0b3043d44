/*
 * Reports load attempts and their outcomes, each with its elapsed duration, plus availability
 * changes, through the shared hub with the current time. publisherLoad is sent only when true and
 * reason only when non-empty, so absent keys stand for false or no reason.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

public final class LoadEvents extends BaseEvents {
    public LoadEvents(AdUnitEventHub adUnitEventHub) {
        super(adUnitEventHub);
    }

    /**
     * A false publisherLoad leaves the payload empty, so report logs only the extras.
     */
    public final void loadAd(boolean publisherLoad) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (publisherLoad) {
            hashMap.put("publisherLoad", Boolean.valueOf(publisherLoad));
        }
        send(EventType.LOAD_AD, hashMap);
    }

    /**
     * LOAD_AD_FAILED has a code only in the rewarded table and only for provider source, so other
     * hubs drop this event.
     */
    public final void loadFailed(long duration, int errorCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        hashMap.put("errorCode", Integer.valueOf(errorCode));
        send(EventType.LOAD_AD_FAILED, hashMap);
    }

    public final void loadSucceeded(long duration, boolean publisherLoad) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        if (publisherLoad) {
            hashMap.put("publisherLoad", Boolean.valueOf(publisherLoad));
        }
        send(EventType.LOAD_AD_SUCCESS, hashMap);
    }

    public final void loadFailedWithReason(long duration, int errorCode, String reason) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        hashMap.put("errorCode", Integer.valueOf(errorCode));
        if (!TextUtils.isEmpty(reason)) {
            hashMap.put("reason", reason);
        }
        send(EventType.LOAD_AD_FAILED_WITH_REASON, hashMap);
    }

    public final void loadNoFill(long duration, int errorCode) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        hashMap.put("errorCode", Integer.valueOf(errorCode));
        send(EventType.LOAD_AD_NO_FILL, hashMap);
    }

    /**
     * available picks the TRUE or FALSE event type, and expired adds errorCode 1057 with a fixed
     * reason. These events exist only in the rewarded table; for example, true logs 1111 on a
     * mediation hub and 1207 on a provider hub.
     */
    public final void availabilityChanged(boolean available, long duration, boolean expired) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        if (expired) {
            hashMap.put("errorCode", 1057);
            hashMap.put("reason", "loaded ads are expired");
        }
        send(available ? EventType.AD_AVAILABILITY_CHANGED_TRUE : EventType.AD_AVAILABILITY_CHANGED_FALSE, hashMap);
    }
}
