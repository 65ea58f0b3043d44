package androidx.activity;

import java.util.HashMap;

public final class e {
    // A map holding the one entry.
    public static HashMap<String, Object> d(String key, Object value) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(key, value);
        return hashMap;
    }
}
