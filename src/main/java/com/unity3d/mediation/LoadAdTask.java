/*
 * Background job that turns a load request into a running waterfall. It derives the ad format from
 * the controller's tracking event, fetches configured instances from the adapter service, builds
 * the request data, asks the configuration service for the configuration, maps it into a waterfall
 * and starts it with a LoadErrorListener that finishes the load. Any exception along the way
 * resets the unit to UNLOADED and reports a load failure.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.instantiationservice.ConfigInstance;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdFormat;
import com.unity3d.mediation.tracking.TrackingSession;
import com.unity3d.mediation.waterfallservice.WaterfallResult;

import java.util.ArrayList;

/**
 * LoadAdTask fetches the ad unit's configuration and runs its waterfall.
 */
public final class LoadAdTask implements Runnable {
    public final BaseAdController adUnit;
    public final AdLoadListener listener;
    public final long startTimeMs;

    public LoadAdTask(BaseAdController adUnit, AdLoadListener listener, long startTimeMs) {
        this.adUnit = adUnit;
        this.listener = listener;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void run() {
        final AdLoadListener loadListener = listener;
        final long startTime = startTimeMs;
        BaseAdController controller = adUnit;
        try {
            // Maps the tracking ad format to the adapter ad format.
            int ordinal = controller.createTrackingInfo().ordinal();
            // For example ordinal 2 yields INTERSTITIAL; any ordinal outside 1 to 3, including 0,
            // yields UNKNOWN.
            AdFormat format = ordinal == 1 ? AdFormat.REWARDED : (ordinal == 2 ? AdFormat.INTERSTITIAL
                    : (ordinal == 3 ? AdFormat.BANNER : AdFormat.UNKNOWN));
            final ArrayList<ConfigInstance> sdkConfigInstances =
                    controller.adapterService.fetchInstances(controller.sdkInfo.getGameId(), controller.adUnitId, format);
            // The scrub_pii flag is read from a private shared preferences file and defaults to
            // false when absent.
            AdRequestData adUnitRequest = new AdRequestData(controller.createTrackingInfo(),
                    controller.sdkInfo.getGameId(), controller.adUnitId,
                    controller.packageName, DataPrivacy.getConsent(controller.activity),
                    controller.activity.getSharedPreferences("unity_mediation_data+privacy", 0)
                            .getBoolean("scrub_pii", false),
                    null, controller.createWaterfall());
            // Uses the request id set by load; the cast is needed because controller is a raw
            // type.
            Sdk.ConfigurationResponse config =
                    controller.configurationService.requestConfiguration(adUnitRequest, (String) controller.requestId.get(),
                    sdkConfigInstances, controller.sdkInfo.getInstallationId());
            WaterfallResult adWaterfall = new WaterfallConfigMapper(config).buildWaterfall();
            final TrackingSession tracking = new TrackingSession(config);
            // Stored before the waterfall runs because showLoadedAd later reads the placement id
            // from trackingInfo.
            controller.trackingInfo.set(tracking);
            controller.waterfall.runWaterfall(adWaterfall, new LoadErrorListener(controller, config, loadListener),
                    adUnitRequest, tracking, (String) controller.requestId.get(), startTime, 1);
        } catch (AdFailure e) {
            controller.adStateHolder.setAdState(AdState.UNLOADED);
            controller.reportLoadFailure(startTime, e.error, e, loadListener);
        } catch (Throwable t) {
            controller.adStateHolder.setAdState(AdState.UNLOADED);
            controller.reportLoadFailure(startTime, LoadError.UNKNOWN, t, loadListener);
        }
    }
}
