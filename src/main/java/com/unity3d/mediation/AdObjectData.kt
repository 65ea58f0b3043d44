package com.unity3d.mediation

import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.privacy.PrivacyKey
import com.unity3d.mediation.mediationadapter.privacy.PrivacyValue
import com.unity3d.mediation.tracking.TrackingReporter
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent
import com.unity3d.mediation.waterfallservice.AdapterFactory

internal data class AdObjectData<T>(
    val trackingAdUnitFormat: LoadTrackingEvent,
    val gameId: String,
    val adUnitId: String,
    val bundleId: String,
    val privacyInformation: Map<PrivacyKey, PrivacyValue>,
    val scrubPii: Boolean,
    val eventExtras: TrackingReporter.Payload?,
    val adapterFactory: AdapterFactory<T>
) {
    // Tracking format ordinals: 1 rewarded, 2 interstitial, 3 banner
    val instantiationFormat = when(trackingAdUnitFormat.ordinal) {
        // Ordinals follow constant declaration order, so reordering them changes this mapping; 0
        // and any other ordinal give UNRECOGNIZED.
        3 -> Enums.AdUnitFormat.BANNER
        2 -> Enums.AdUnitFormat.INTERSTITIAL
        1 -> Enums.AdUnitFormat.REWARDED
        else -> Enums.AdUnitFormat.UNRECOGNIZED
    }

}
