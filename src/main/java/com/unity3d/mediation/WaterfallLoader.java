/*
 * Starts one waterfall run per ad load. runWaterfall records the request with the ad tracker and
 * wraps the caller's callback in a LoadCallback that reports each failed line item. It then
 * submits a WaterfallLoadTask to the waterfall service's executor. The task receives the result's
 * line items, the request's adapter factory, the placement id, the game and ad unit ids, the
 * format and the extras.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.AdTracker;
import com.unity3d.mediation.tracking.PlacementInfo;
import com.unity3d.mediation.tracking.TrackerFactory;
import com.unity3d.mediation.tracking.TrackingManager;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.waterfallservice.WaterfallCallback;
import com.unity3d.mediation.waterfallservice.WaterfallLoadTask;
import com.unity3d.mediation.waterfallservice.WaterfallResult;
import com.unity3d.mediation.waterfallservice.WaterfallService;

public final class WaterfallLoader<A> implements WaterfallRunner<A> {
    public final TrackingReporter tracker;
    public final AdTracker adTracker;
    public final WaterfallService waterfallService;
    /**
     * Used only for the installation id attached to each tracked event, read at the moment the
     * event is tracked.
     */
    public final SdkInfo initializer;

    public WaterfallLoader(TrackerFactory tracker, TrackingManager adTracker, WaterfallService service, SdkInitializer initializer) {
        this.tracker = tracker;
        this.adTracker = adTracker;
        this.waterfallService = service;
        this.initializer = initializer;
    }

    @Override
    public void runWaterfall(final WaterfallResult result,
            final com.unity3d.mediation.LoadCallback callback,
            final AdRequestData<A> request,
            final PlacementInfo placementInfo,
            final String auctionId,
            final long initTime,
            final int trackerUid) {

        // Tracked before the task is submitted, so this event comes before any line item event.
        this.adTracker.onWaterfallRequested(placementInfo, request.gameId, request.adUnitId, auctionId, this.initializer.getInstallationId(), trackerUid);

        // Only onLineItemFailed is defined here. Each call forwards the reason, network and usage
        // type to the ad tracker, together with this request's placement, ids, auction id and
        // tracker uid.
        LoadCallback<A> waterfallCallback = new LoadCallback<A>(this, placementInfo, request, auctionId, trackerUid, initTime, callback) {

            /**
             * Request failed
             */
            @Override
            public void onLineItemFailed(String missed, AdNetwork adNetworkName, Enums.UsageType adUsageType) {
                adTracker.onLineItemRequestFailed(missed,
                        adNetworkName,
                        placementInfo,
                        request.gameId,
                        request.adUnitId,
                        auctionId,
                        adUsageType,
                        initializer.getInstallationId(),
                        trackerUid);
            }
        };

        WaterfallLoadTask task = new WaterfallLoadTask(
                waterfallService,
                waterfallCallback,
                request.adapterFactory,
                result,
                placementInfo.getId(),
                request.gameId,
                request.adUnitId,
                request.trackingAdUnitFormat,
                request.eventExtras);
        // runWaterfall returns once the task is submitted, before any line item loads.
        waterfallService.executor.submit(task);
    }

    /**
     * The waterfall's callback, holding what WaterfallLoadTask needs to track each line item and
     * to hand the outcome to the listener.
     */
    public abstract static class LoadCallback<A> implements WaterfallCallback<A> {
        public final WaterfallLoader<A> loader;
        public final PlacementInfo placementInfo;
        public final AdRequestData<A> adRequest;
        public final String auctionId;
        public final int trackerUid;
        /**
         * Set from runWaterfall's initTime argument.
         */
        public final long loadStartTime;
        /**
         * The caller's callback; the fully qualified name tells it apart from this nested
         * LoadCallback.
         */
        public final com.unity3d.mediation.LoadCallback listener;

        public LoadCallback(WaterfallLoader<A> loader, PlacementInfo placementInfo, AdRequestData<A> adRequest,
                String auctionId, int trackerUid, long loadStartTime, com.unity3d.mediation.LoadCallback listener) {
            this.loader = loader;
            this.placementInfo = placementInfo;
            this.adRequest = adRequest;
            this.auctionId = auctionId;
            this.trackerUid = trackerUid;
            this.loadStartTime = loadStartTime;
            this.listener = listener;
        }
    }
}
