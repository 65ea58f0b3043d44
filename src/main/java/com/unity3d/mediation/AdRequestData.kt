/*
 * Carries one ad load's settings: the tracking format, game, ad unit and bundle ids, privacy
 * choices, the PII-scrubbing flag, optional tracking extras and the adapter factory. It derives
 * `instantiationFormat` from the ordinal of the tracking format.
 */
package com.unity3d.mediation

import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey
import com.unity3d.mediation.mediationadapter.privacy.PrivacyValue
import com.unity3d.mediation.tracking.TrackingReporter
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent
import com.unity3d.mediation.waterfallservice.AdapterFactory

/**
 * As a data class, its generated `equals`, `hashCode` and `copy` cover only the constructor
 * values. `instantiationFormat`, declared in the body, is left out of them and recomputed from
 * `trackingAdUnitFormat` on each construction.
 */
internal data class AdRequestData<T>(
    @JvmField val trackingAdUnitFormat: LoadTrackingEvent,
    @JvmField val gameId: String,
    @JvmField val adUnitId: String,
    @JvmField val bundleId: String,
    @JvmField val privacyInformation: Map<PrivacyKey, PrivacyValue>,
    @JvmField val scrubPii: Boolean,
    @JvmField val eventExtras: TrackingReporter.Payload?,
    @JvmField val adapterFactory: AdapterFactory<T>
) {
    // Tracking format ordinals: 1 rewarded, 2 interstitial, 3 banner
    @JvmField val instantiationFormat = when(trackingAdUnitFormat.ordinal) {
        // Ordinals follow constant declaration order, so reordering them changes this mapping; 0
        // and any other ordinal give UNRECOGNIZED.
        3 -> Enums.AdUnitFormat.BANNER
        2 -> Enums.AdUnitFormat.INTERSTITIAL
        1 -> Enums.AdUnitFormat.REWARDED
        else -> Enums.AdUnitFormat.UNRECOGNIZED
    }

}
