package com.ironsource.environment.metadata;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class MetadataProcessor {
    /**
     * Metadata keys are case-insensitive, so the processed form has them lower-cased. Gives null
     * when there is no metadata.
     */
    public static JSONObject process(JSONObject md) throws JSONException {
        if (md == null || md.length() == 0) {
            return null;
        }
        JSONObject processed = new JSONObject();
        for (Iterator<String> keys = md.keys(); keys.hasNext(); ) {
            String key = keys.next();
            processed.put(key.toLowerCase(Locale.ROOT), md.get(key));
        }
        return processed;
    }
}
