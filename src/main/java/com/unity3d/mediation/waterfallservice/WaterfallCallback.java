/*
 * Receives word that one waterfall line item failed, with its instance, network and usage type.
 */
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

public interface WaterfallCallback<A> {
    void onLineItemFailed(String instanceId, AdNetwork adNetwork, Enums.UsageType usageType);
}
