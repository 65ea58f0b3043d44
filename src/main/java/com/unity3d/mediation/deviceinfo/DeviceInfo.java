package com.unity3d.mediation.deviceinfo;

import android.content.Context;

/**
 * Reads what the mediation requests tell about the device and the SDK.
 */
public final class DeviceInfo implements DeviceInfoProvider {
    public static final String SDK_VERSION = "0.4.0";
    public DeviceInfo(Context context) {
    }

    @Override
    public String getSdkVersion() {
        return SDK_VERSION;
    }
}
