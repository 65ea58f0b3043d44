/*
 * Value of a privacy setting: allowed or denied.
 */
package com.unity3d.mediation.mediationadapter.privacy;

public enum PrivacyValue {
    ALLOWED,
    DENIED
}
