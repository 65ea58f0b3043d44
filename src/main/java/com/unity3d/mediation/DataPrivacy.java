package com.unity3d.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey;
import com.unity3d.mediation.mediationadapter.privacy.PrivacyValue;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * The user's privacy choices, kept as booleans named after each PrivacyKey (lower case) in the
 * same preferences as scrub_pii. A key never set is left out.
 */
public final class DataPrivacy {
    public static Map<PrivacyKey, PrivacyValue> getConsent(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("unity_mediation_data+privacy", 0);
        Map<PrivacyKey, PrivacyValue> consent = new EnumMap<>(PrivacyKey.class);
        for (PrivacyKey key : PrivacyKey.values()) {
            String name = key.name().toLowerCase(Locale.ROOT);
            if (preferences.contains(name)) {
                consent.put(key, preferences.getBoolean(name, false) ? PrivacyValue.ALLOWED : PrivacyValue.DENIED);
            }
        }
        return consent;
    }

    public static void apply(Context context) {
        AppLogger.debug("Data privacy applied: " + getConsent(context));
    }
}
