package com.unity3d.mediation.waterfallservice;

import android.os.SystemClock;

import com.unity3d.mediation.AdRequestData;
import com.unity3d.mediation.WaterfallLoader.LoadCallback;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.MediationError;
import com.unity3d.mediation.tracking.PlacementInfo;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Loads the waterfall when the task is executed
 */
public final class WaterfallLoadTask implements Runnable {
    public final WaterfallService waterfallService;
    public final WaterfallCallback callback;
    public final AdapterFactory adapterFactory;
    public final WaterfallResult lineItems;
    public final String placementId;
    public final String auctionId;
    public final String sessionId;
    public final LoadTrackingEvent trackingEvent;
    public final long timeoutMillis;
    public final TrackingReporter.Payload trackingContext;

    public WaterfallLoadTask(
            WaterfallService waterfallService,
            LoadCallback callback,
            AdapterFactory adapterFactory,
            WaterfallResult lineItems,
            String placementId,
            String auctionId,
            String sessionId,
            LoadTrackingEvent trackingEvent,
            TrackingReporter.Payload trackingContext) {
        this.waterfallService = waterfallService;
        this.callback = callback;
        this.adapterFactory = adapterFactory;
        this.lineItems = lineItems;
        this.placementId = placementId;
        this.auctionId = auctionId;
        this.sessionId = sessionId;
        this.trackingEvent = trackingEvent;
        // Fixed at 30 s (30 * 1000 = 30000 ms) per line item, so a waterfall of 3 items can block
        // for up to 90 s.
        this.timeoutMillis = ((long) 30) * 1000;
        this.trackingContext = trackingContext;
    }

    @Override
    public final void run() {
        AdapterFactory adapterFactory = this.adapterFactory;
        String placementId = this.placementId;
        String auctionId = this.auctionId;
        String sessionId = this.sessionId;
        LoadTrackingEvent trackingEvent = this.trackingEvent;
        long timeout = this.timeoutMillis;
        TrackingReporter.Payload context = this.trackingContext;
        WaterfallService waterfallService = this.waterfallService;
        WaterfallCallback callback = this.callback;
        WaterfallResult lineItems = this.lineItems;
        waterfallService.tracker.reportProgress(auctionId, sessionId, placementId, lineItems.adUnitId, lineItems.items.size());

        // Go through every line item until the waterfall is exhausted
        for (LineItemConfig lineItem : lineItems.items) {
            String instanceId;
            AdNetwork adapterType;
            Enums.UsageType usageType;
            try {
                // Uses elapsedRealtime because it is monotonic and unaffected by wall-clock
                // changes.
                long startTime = SystemClock.elapsedRealtime();
                instanceId = lineItem.instanceId;
                adapterType = lineItem.adapterType;
                usageType = lineItem.usageType;
                // The constructor only accepts a LoadCallback, so this cast always succeeds.
                LoadCallback loadCallback = (LoadCallback) callback;
                loadCallback.loader.trackingInfo.onLineItemRequested(instanceId, adapterType, loadCallback.placementInfo, loadCallback.adRequest.gameId, loadCallback.adRequest.adUnitId, loadCallback.sessionId, usageType, loadCallback.loader.initializer.getInstallationId(), loadCallback.lineItemCount);
                WaterfallAdapter adapter = waterfallService.createAdapter(auctionId, sessionId, placementId, lineItem, adapterFactory);
                instanceId = lineItem.instanceId;
                adapterType = lineItem.adapterType;
                usageType = lineItem.usageType;

                // A null adapter means the factory returned none or threw
                // IllegalArgumentException. The item is reported as ADAPTER_NOT_FOUND and skipped.
                if (adapter == null) {
                    waterfallService.tracker.reportLineItemFailure(
                            auctionId, sessionId, trackingEvent, instanceId,
                            placementId, adapterType, MediationError.ADAPTER_NOT_FOUND,
                            "No valid adapter for " + adapterType.name() + " was found!", startTime, context);
                    AppLogger.error("No valid adapter for " + adapterType.name() + " was found!", null);
                    // Notify we do not have an ad for the line item
                    ((LoadCallback) callback).onLineItemFailed(instanceId, adapterType, usageType);
                    continue;
                }

                // Create the line item load request
                LineItemLoadRequest request = new LineItemLoadRequest(
                        waterfallService, timeout, auctionId, sessionId, trackingEvent, lineItem, placementId, startTime, context);

                // Load the line item
                // Wait for the timeout
                HashMap param = lineItem.extras;
                adapter.load(request, param);

                boolean isLoaded = false;

                try {
                    // Returns false when the timeout passes before the latch is counted down.
                    isLoaded = request.latch.await(request.timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    AppLogger.error("Waterfall service thread was interrupted: ", e);
                    // Restores the interrupt flag. isLoaded stays false, so this item is handled
                    // as a timeout. Every later await throws at once, so the remaining items also
                    // fail immediately.
                    Thread.currentThread().interrupt();
                }

                if (!isLoaded) {
                    // Notify we do not have an ad for the line item
                    ((LoadCallback) callback).onLineItemFailed(instanceId, adapterType, usageType);
                    request.reportTimeout("Line item: " + adapterType.name() + " with values " + param.toString() + " failed to load because of timeout.");
                    continue;
                }
                // The ad loaded: it goes to the listener and the waterfall ends here.
                if (request.loadedAd != null) {
                    loadCallback.loader.trackingInfo.onLineItemComplete(instanceId, adapterType, loadCallback.placementInfo, loadCallback.adRequest.gameId, loadCallback.adRequest.adUnitId, loadCallback.sessionId, usageType, loadCallback.loader.initializer.getInstallationId(), loadCallback.lineItemCount);
                    loadCallback.listener.onLoaded(request.loadedAd, adapterType, usageType);
                    return;
                }
                AppLogger.info("Line item: " + adapterType.name() + " with values " + param.toString() + " failed to load.");
                // Notify we do not have an ad for the line item
                ((LoadCallback) callback).onLineItemFailed(instanceId, adapterType, usageType);
            } catch (Exception exception) {
                // Notify we do not have an ad for the line item
                instanceId = lineItem.instanceId;
                ((LoadCallback) callback).onLineItemFailed(instanceId, lineItem.adapterType, lineItem.usageType);
                AppLogger.error(null, exception);
            }
        }
        // Runs once every line item has been tried. It reports the whole request as NO_FILL and
        // notifies the listener.
        LoadCallback loadCallback2 = (LoadCallback) callback;
        loadCallback2.loader.trackingInfo.onWaterfallRequestFailed(loadCallback2.placementInfo, loadCallback2.adRequest.gameId, loadCallback2.adRequest.adUnitId, loadCallback2.sessionId, loadCallback2.loader.initializer.getInstallationId(), loadCallback2.lineItemCount);
        AdRequestData mediationAdRequest = loadCallback2.adRequest;
        String str = mediationAdRequest.gameId;
        String encode = mediationAdRequest.adUnitId;
        PlacementInfo placementInfo = loadCallback2.placementInfo;
        String pIdEncoded = placementInfo.getPlacementId();
        LoadError error = LoadError.NO_FILL;
        loadCallback2.loader.tracker.reportLoadError(str, mediationAdRequest.trackingAdUnitFormat, encode, pIdEncoded, error, loadCallback2.loadStartTime, mediationAdRequest.eventExtras);
        loadCallback2.listener.onLoadFailed(error);
    }
}
