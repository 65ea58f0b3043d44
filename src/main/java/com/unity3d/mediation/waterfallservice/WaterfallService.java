/*
 * Creates the waterfall adapter for one line item through an AdapterFactory. A factory rejection
 * becomes a null result plus a debug log and a tracking report. Also holds the executor and the
 * tracking reporter that other waterfall code reads.
 */
package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.TrackerFactory;
import com.unity3d.mediation.tracking.TrackingReporter;

import java.util.concurrent.ExecutorService;

/**
 * Used for creating the {@link WaterfallAdapter} of a line item
 */
public final class WaterfallService implements WaterfallLoadService {
    public final ExecutorService executor;
    public final TrackingReporter tracker;

    public WaterfallService(ExecutorService executor, TrackerFactory tracker) {
        this.executor = executor;
        this.tracker = tracker;
    }

    public final WaterfallAdapter createAdapter(String gameId, String adUnitId, String placementId, LineItemConfig lineItem, AdapterFactory adapterFactory) {
        WaterfallAdapter adapterNullable = null;
        AdNetwork adapterType = lineItem.adapterType;
        try {
            // Only IllegalArgumentException is caught here. Any other exception reaches the
            // caller, where WaterfallLoadTask's per-item catch logs it.
            adapterNullable = adapterFactory.createWaterfall(adapterType);
        } catch (IllegalArgumentException e) {
            AppLogger.debug("IWaterfallAdapterFactory.getAdapter(" + adapterType.name() + ") failed with exception " + e.getMessage());
            // The tracking report names the factory's ad class and the rejected network type.
            tracker.reportAdapterLoad(gameId, adapterFactory.getAdClass(), adUnitId, placementId, lineItem.adapterType);
        }
        // Null here means no adapter, and WaterfallLoadTask checks for it before loading.
        return adapterNullable;
    }
}
