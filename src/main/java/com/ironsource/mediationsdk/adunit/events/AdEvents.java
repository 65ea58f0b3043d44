/*
 * Builds the payloads for ad display lifecycle events (show, open, click, start, end, visibility,
 * capping, close, reward) and hands each one to the shared hub. The hub looks up a numeric code
 * for its ad unit and source, and drops the event when no code applies. Most methods put only the
 * placement into a fresh map and go through send, so they are stamped with the current time.
 * adRewarded alone calls the hub directly with a timestamp from the caller.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class AdEvents extends BaseEvents {
    public AdEvents(AdUnitEventHub adUnitEventHub) {
        super(adUnitEventHub);
    }

    public final void showAdSuccess(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.SHOW_AD_SUCCESS, hashMap);
    }

    public final void adOpened(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.AD_OPENED, hashMap);
    }

    public final void adClicked(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.AD_CLICKED, hashMap);
    }

    public final void adStarted(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.AD_STARTED, hashMap);
    }

    public final void adEnded(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.AD_ENDED, hashMap);
    }

    public final void adVisible(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.AD_VISIBLE, hashMap);
    }

    /**
     * Sends no payload of its own; report skips the null map, so the logged record holds only what
     * the hub's extras supply.
     */
    public final void sessionCapped() {
        send(EventType.SESSION_CAPPED, null);
    }

    public final void placementCapped(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.PLACEMENT_CAPPED, hashMap);
    }

    public final void showAd(String placement) {
        HashMap hashMap = EventData.of("placement", placement);
        send(EventType.SHOW_AD, hashMap);
    }

    /**
     * ext1 is added only when extra is non-empty, so a null or blank extra leaves no ext1 key. On
     * an interstitial hub this event maps to 2111 for mediation source and 2203 for provider
     * source.
     */
    public final void showAdFailed(String placement, int errorCode, String reason, String extra) {
        HashMap hashMap = EventData.of("placement", placement);
        hashMap.put("errorCode", Integer.valueOf(errorCode));
        hashMap.put("reason", reason);
        if (!TextUtils.isEmpty(extra)) {
            hashMap.put("ext1", extra);
        }
        send(EventType.SHOW_AD_FAILED, hashMap);
    }

    public final void adClosed(String placement, String extra) {
        HashMap hashMap = EventData.of("placement", placement);
        if (!TextUtils.isEmpty(extra)) {
            hashMap.put("ext1", extra);
        }
        send(EventType.AD_CLOSED, hashMap);
    }

    /**
     * The status goes out as the string "true" or "false", not a Boolean. Only the rewarded table
     * has a code for SHOW_AD_CHANCE, and only for provider source, so interstitial hubs drop it.
     */
    public final void showAdChance(boolean available) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", available ? "true" : "false");
        send(EventType.SHOW_AD_CHANCE, hashMap);
    }

    /**
     * extraParams must be non-null because it is passed to putAll. Its entries overwrite the fixed
     * keys on a clash, and dynamicUserId is applied after it, so dynamicUserId wins. A duration of
     * 0 is left out.
     */
    public final void adRewarded(String placement, String rewardName, int rewardAmount, long timestamp, String transId, long duration, Map<String, Object> extraParams, String dynamicUserId) {
        HashMap hashMap = new HashMap();
        hashMap.put("placement", placement);
        hashMap.put("rewardName", rewardName);
        hashMap.put("rewardAmount", Integer.valueOf(rewardAmount));
        hashMap.put("transId", transId);
        if (duration != 0) {
            hashMap.put("duration", Long.valueOf(duration));
        }
        hashMap.putAll(extraParams);
        if (!TextUtils.isEmpty(dynamicUserId)) {
            hashMap.put("dynamicUserId", dynamicUserId);
        }
        // Calls the hub directly instead of send, so the record keeps the caller's timestamp
        // rather than the current time.
        hub.report(EventType.AD_REWARDED, hashMap, timestamp);
    }
}
