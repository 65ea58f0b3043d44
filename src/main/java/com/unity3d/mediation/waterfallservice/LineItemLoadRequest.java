/*
 * Adds to the timed load request the identifiers and tracking context of one line item, so that a
 * timeout can be reported against the right game, ad unit, placement, instance and adapter.
 */
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.errors.MediationError;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;

/**
 * Class used for managing line items request load
 */
public final class LineItemLoadRequest extends TimedLoadRequest {
    public final String gameId;
    public final String adUnitId;
    public final LoadTrackingEvent trackingEvent;
    public final long startTime;
    public final LineItemConfig lineItem;
    public final TrackingReporter.Payload trackingContext;
    public final WaterfallService waterfallService;
    public final String placementId;

    public LineItemLoadRequest(WaterfallService waterfallService, long timeoutMillis, String gameId, String adUnitId, LoadTrackingEvent trackingEvent, LineItemConfig lineItem, String placementId, long startTime, TrackingReporter.Payload trackingContext) {
        super(timeoutMillis);
        this.waterfallService = waterfallService;
        this.gameId = gameId;
        this.adUnitId = adUnitId;
        this.trackingEvent = trackingEvent;
        this.lineItem = lineItem;
        this.placementId = placementId;
        // startTime is taken before the adapter is created, so a reported failure covers adapter
        // creation as well as the wait.
        this.startTime = startTime;
        this.trackingContext = trackingContext;
    }

    public final void reportTimeout(String message) {
        MediationError error = MediationError.WATERFALL_LOAD_TIMEOUT;
        AppLogger.info(error + ": " + message);
        // Releases any thread still waiting on the latch. A countDown on a latch that is already
        // at zero does nothing, so an onLoaded or onFailedToLoad call arriving later has no effect
        // on the latch.
        latch.countDown();
        // Reports the failure as WATERFALL_LOAD_TIMEOUT with the instance id and adapter type
        // taken from the line item config.
        waterfallService.tracker.reportLineItemFailure(gameId, adUnitId, trackingEvent, lineItem.instanceId, placementId,
                lineItem.adapterType, error, message, startTime, trackingContext);
    }
}
