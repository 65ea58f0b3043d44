/*
 * Returns a new mutable `HashMap` holding just the given entry, so callers can add further entries
 * to it.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

public final class EventData {
    // A map holding the one entry.
    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(key, value);
        return hashMap;
    }
}
