package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/**
 * Entries the hub adds to every event of its ad unit, before the caller's own.
 */
public interface EventExtras {
    Map<String, Object> getExtraData(EventType eventType);
}
