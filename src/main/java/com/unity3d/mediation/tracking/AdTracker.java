/*
 * Declares the callbacks that the mediation flow fires at each stage: initialization,
 * configuration requests, show and load calls, waterfall requests and per-line-item requests.
 * TrackingManager implements all thirteen callbacks, and each one turns into exactly one protobuf
 * tracking event that is posted to the tracking endpoint. The interface only names the moments to
 * report; the implementation decides which event type and action each callback maps to.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

public interface AdTracker {

    /**
     * Each initialization callback carries the initializationRequestId, and TrackingManager leaves
     * that field off the event when it is null.
     */
    void onInitializeCalled(String userId, String initializationRequestId);

    void onInitializeSuccess(String userId, String initializationRequestId);

    void onInitializeFailed(String userId, String initializationRequestId);

    void onConfigurationRequested(String userId, String placementId, String adUnitId, String initRequestId);

    void onConfigurationRequestSucceeded(String userId, String placementId, String adUnitId, String initRequestId);

    void onConfigurationRequestFailed(String userId, String placementId, String adUnitId, String initRequestId);

    void onShowCalled(String userId, String placementId, String adUnitId, String initRequestId);

    void onLoadCalled(String placementId, String adUnitId, String waterfallRequestId, String initRequestId);

    /**
     * retryNumber is copied unchanged into the waterfall event, so callers decide whether the
     * first attempt counts as 0 or 1.
     */
    void onWaterfallRequested(PlacementInfo placementInfo, String waterfallRequestId, String placementId, String adUnitId, String initRequestId, int retryNumber);

    void onWaterfallRequestFailed(PlacementInfo placementInfo, String waterfallRequestId, String placementId, String adUnitId, String initRequestId, int retryNumber);

    /**
     * The AdNetwork argument may be null; TrackingManager then reports the adapter name as
     * "UNKNOWN" rather than failing.
     */
    void onLineItemRequested(String adapterVersion, AdNetwork metadata, PlacementInfo adInfo, String adUnitId, String placementId, String waterfallRequestId, Enums.UsageType usageType, String initializationRequestId, int retryAttempt);

    void onLineItemComplete(String adapterVersion, AdNetwork metadata, PlacementInfo adInfo, String adUnitId, String placementId, String waterfallRequestId, Enums.UsageType usageType, String initializationRequestId, int retryAttempt);

    void onLineItemRequestFailed(String adapterVersion, AdNetwork metadata, PlacementInfo adInfo, String adUnitId, String placementId, String waterfallRequestId, Enums.UsageType usageType, String initializationRequestId, int retryAttempt);

}
