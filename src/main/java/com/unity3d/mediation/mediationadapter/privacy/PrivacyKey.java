/*
 * Privacy settings: GDPR consent, CCPA consent, and an age-restricted user.
 */
package com.unity3d.mediation.mediationadapter.privacy;

public enum PrivacyKey {
    GDPR_CONSENT,
    CCPA_CONSENT,
    AGE_RESTRICTED_USER
}
