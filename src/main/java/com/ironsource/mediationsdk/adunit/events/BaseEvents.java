/*
 * Gives every event helper its hub and a send method that stamps the event with the current
 * wall-clock time in milliseconds before reporting.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

public abstract class BaseEvents {
    public final AdUnitEventHub hub;

    public BaseEvents(AdUnitEventHub adUnitEventHub) {
        this.hub = adUnitEventHub;
    }

    public final void send(EventType eventType, HashMap<String, Object> hashMap) {
        hub.report(eventType, hashMap, System.currentTimeMillis());
    }
}
