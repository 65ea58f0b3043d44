package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.MediationError;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;

/**
 * Class used for managing line items request load
 */
public final class LineItemLoadRequest extends TimedLoadRequest {
    public final String placementId;
    public final String adUnitId;
    public final LoadTrackingEvent trackingEvent;
    public final long startTime;
    public final LineItemConfig lineItem;
    public final TrackingReporter.Payload trackingContext;
    public final WaterfallService waterfallService;
    public final String auctionId;

    public LineItemLoadRequest(WaterfallService waterfallService, long timeoutMillis, String placementId, String adUnitId, LoadTrackingEvent trackingEvent, LineItemConfig lineItem, String auctionId, long startTime, TrackingReporter.Payload trackingContext) {
        super(timeoutMillis);
        this.waterfallService = waterfallService;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.trackingEvent = trackingEvent;
        this.lineItem = lineItem;
        this.auctionId = auctionId;
        this.startTime = startTime;
        this.trackingContext = trackingContext;
    }

    /**
     * Counts the latch down first so the request counts as finished and any later await returns at
     * once. It then reports a WATERFALL_LOAD_TIMEOUT failure for this line item.
     */
    public final void reportTimeout(String message) {
        MediationError error = MediationError.WATERFALL_LOAD_TIMEOUT;
        AppLogger.info(error + ": " + message);
        latch.countDown();
        TrackingReporter tracker = waterfallService.tracker;
        String placement = placementId;
        String adUnit = adUnitId;
        LoadTrackingEvent event = trackingEvent;
        String instanceId = lineItem.instanceId;
        String auction = auctionId;
        AdNetwork adapterType = lineItem.adapterType;
        tracker.reportLineItemFailure(placement, adUnit, event, instanceId, auction, adapterType, error, message, startTime, trackingContext);
    }
}
