package com.ironsource.mediationsdk;

import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data the SDK keeps for the whole process; token data is read from it by key.
 */
public final class GlobalDataReader {
    private static final Map<String, Object> data = Collections.synchronizedMap(new HashMap<>());

    // Puts the device data into the global data.
    public GlobalDataReader() {
        data.put("os", "android");
        data.put("osv", Build.VERSION.RELEASE);
        data.put("deviceModel", Build.MODEL);
    }

    public static void setData(String key, Object value) {
        data.put(key, value);
    }

    // Keys with no value are left out.
    public static JSONObject getDataByKeys(List<String> keys) throws JSONException {
        JSONObject result = new JSONObject();
        for (String key : keys) {
            result.putOpt(key, data.get(key));
        }
        return result;
    }
}
