package com.unity3d.mediation.deviceinfo;

import android.content.Context;
import android.os.Build;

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

    @Override
    public String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
