/*
 * Supplies the SDK version that diagnostic events and instantiation requests carry.
 */
package com.unity3d.mediation.deviceinfo;

public interface DeviceInfoProvider {
    String getSdkVersion();
}
