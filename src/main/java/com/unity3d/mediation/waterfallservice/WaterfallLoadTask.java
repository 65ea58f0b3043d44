/*
 * Runs a waterfall of line items in order on the calling thread, tries one adapter at a time, and
 * stops at the first ad that loads. For each item it asks WaterfallService for an adapter, starts
 * a LineItemLoadRequest, and blocks on that request's latch, which the adapter's load callbacks
 * release. A loaded ad is passed to callback.listener and ends the run. Every other outcome calls
 * callback.onLineItemFailed and moves to the next item. If no item produces an ad, the task
 * records a waterfall failure and reports NO_FILL.
 */
package com.unity3d.mediation.waterfallservice;

import android.os.SystemClock;

import com.unity3d.mediation.AdRequestData;
import com.unity3d.mediation.WaterfallLoader.LoadCallback;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.MediationError;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Loads the waterfall when the task is executed
 */
public final class WaterfallLoadTask implements Runnable {
    public final WaterfallService waterfallService;
    public final LoadCallback callback;
    public final AdapterFactory adapterFactory;
    public final WaterfallResult lineItems;
    public final String placementId;
    public final String gameId;
    public final String adUnitId;
    public final LoadTrackingEvent trackingEvent;
    public final long timeoutMillis;
    public final TrackingReporter.Payload trackingContext;

    public WaterfallLoadTask(
            WaterfallService waterfallService,
            LoadCallback callback,
            AdapterFactory adapterFactory,
            WaterfallResult lineItems,
            String placementId,
            String gameId,
            String adUnitId,
            LoadTrackingEvent trackingEvent,
            TrackingReporter.Payload trackingContext) {
        this.waterfallService = waterfallService;
        this.callback = callback;
        this.adapterFactory = adapterFactory;
        this.lineItems = lineItems;
        this.placementId = placementId;
        this.gameId = gameId;
        this.adUnitId = adUnitId;
        this.trackingEvent = trackingEvent;
        // Each line item waits at most 30 * 1000 = 30000 ms. The constructor takes no timeout
        // argument, so three items that all time out keep this thread busy for about 90 s.
        this.timeoutMillis = 30 * 1000L;
        this.trackingContext = trackingContext;
    }

    @Override
    public final void run() {
        // Progress is reported with the item count before any load starts. An empty list reports 0
        // and goes straight to the NO_FILL path.
        waterfallService.tracker.reportProgress(gameId, adUnitId, placementId, lineItems.waterfallId, lineItems.items.size());

        // Go through every line item until the waterfall is exhausted
        for (LineItemConfig lineItem : lineItems.items) {
            String instanceId;
            AdNetwork adapterType;
            Enums.UsageType usageType;
            try {
                // elapsedRealtime is monotonic, so a change to the wall clock during a load does
                // not distort the measured time.
                long startTime = SystemClock.elapsedRealtime();
                instanceId = lineItem.instanceId;
                adapterType = lineItem.adapterType;
                usageType = lineItem.usageType;
                callback.loader.adTracker.onLineItemRequested(instanceId, adapterType, callback.placementInfo, callback.adRequest.gameId, callback.adRequest.adUnitId, callback.auctionId, usageType, callback.loader.initializer.getInstallationId(), callback.trackerUid);
                WaterfallAdapter adapter = waterfallService.createAdapter(gameId, adUnitId, placementId, lineItem, adapterFactory);

                // A null adapter means the factory rejected this network. It is reported and
                // logged, then the waterfall goes on to the next item.
                if (adapter == null) {
                    waterfallService.tracker.reportLineItemFailure(
                            gameId, adUnitId, trackingEvent, instanceId,
                            placementId, adapterType, MediationError.ADAPTER_NOT_FOUND,
                            "No valid adapter for " + adapterType.name() + " was found!", startTime, trackingContext);
                    AppLogger.error("No valid adapter for " + adapterType.name() + " was found!", null);
                    // Notify we do not have an ad for the line item
                    callback.onLineItemFailed(instanceId, adapterType, usageType);
                    continue;
                }

                // Create the line item load request
                LineItemLoadRequest request = new LineItemLoadRequest(
                        waterfallService, timeoutMillis, gameId, adUnitId, trackingEvent, lineItem, placementId, startTime, trackingContext);

                // Load the line item
                // Wait for the timeout
                HashMap param = lineItem.extras;
                // The request acts as the adapter's load listener, and both onLoaded and
                // onFailedToLoad count its latch down.
                adapter.load(request, param);

                boolean isLoaded = false;

                try {
                    // await returns true once the latch reaches zero and false when the timeout
                    // passes. An interrupt leaves isLoaded false and sets the interrupt flag
                    // again, so each later await throws at once and the remaining items fail
                    // without waiting.
                    isLoaded = request.latch.await(request.timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    AppLogger.error("Waterfall service thread was interrupted: ", e);
                    Thread.currentThread().interrupt();
                }

                if (!isLoaded) {
                    // Notify we do not have an ad for the line item
                    callback.onLineItemFailed(instanceId, adapterType, usageType);
                    // Timeouts are reported through the request itself, which also releases its
                    // latch.
                    request.reportTimeout("Line item: " + adapterType.name() + " with values " + param.toString() + " failed to load because of timeout.");
                    continue;
                }
                // The ad loaded: it goes to the listener and the waterfall ends here.
                if (request.loadedAd != null) {
                    // The line item is marked complete before the ad is handed to the listener.
                    callback.loader.adTracker.onLineItemComplete(instanceId, adapterType, callback.placementInfo, callback.adRequest.gameId, callback.adRequest.adUnitId, callback.auctionId, usageType, callback.loader.initializer.getInstallationId(), callback.trackerUid);
                    callback.listener.onLoaded(request.loadedAd, adapterType, usageType);
                    // Returning here skips the NO_FILL reporting after the loop.
                    return;
                }
                // The latch was released with loadedAd still null, which means the adapter called
                // onFailedToLoad.
                AppLogger.info("Line item: " + adapterType.name() + " with values " + param.toString() + " failed to load.");
                // Notify we do not have an ad for the line item
                callback.onLineItemFailed(instanceId, adapterType, usageType);
            } catch (Exception exception) {
                // Notify we do not have an ad for the line item
                callback.onLineItemFailed(lineItem.instanceId, lineItem.adapterType, lineItem.usageType);
                // An exception from any step for one item is logged here and the loop continues.
                // The failure notification above reads the item's own fields because the locals
                // may not have been assigned yet.
                AppLogger.error(null, exception);
            }
        }
        // Reached only when no item produced an ad: the waterfall failure is tracked, the load
        // error is reported as NO_FILL, and the listener is told last.
        callback.loader.adTracker.onWaterfallRequestFailed(callback.placementInfo, callback.adRequest.gameId, callback.adRequest.adUnitId, callback.auctionId, callback.loader.initializer.getInstallationId(), callback.trackerUid);
        AdRequestData adRequest = callback.adRequest;
        callback.loader.tracker.reportLoadError(adRequest.gameId, adRequest.trackingAdUnitFormat, adRequest.adUnitId,
                callback.placementInfo.getPlacementId(), LoadError.NO_FILL, callback.loadStartTime, adRequest.eventExtras);
        callback.listener.onLoadFailed(LoadError.NO_FILL);
    }
}
