/*
 * Runs a waterfall result's line items for one ad request and reports the loaded ad or the error
 * to the LoadCallback.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.tracking.PlacementInfo;
import com.unity3d.mediation.waterfallservice.WaterfallResult;

public interface WaterfallRunner<A> {
    void runWaterfall(WaterfallResult result,
            LoadCallback callback,
            AdRequestData<A> request,
            PlacementInfo placementInfo,
            String auctionId,
            long initTime,
            int trackerUid);
}
