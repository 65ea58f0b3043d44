/*
 * Holds an event's code, timestamp and JSON data in final fields. `toString` joins them with
 * single spaces, so code 5, timestamp 100 and an empty object give "5 100 {}".
 */
package com.ironsource.mediationsdk.reporting;

import org.json.JSONObject;

public final class EventRecord {
    public final int code;
    public final long timestamp;
    public final JSONObject data;

    public EventRecord(int code, long timestamp, JSONObject data) {
        this.code = code;
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public String toString() {
        return code + " " + timestamp + " " + data;
    }
}
