/*
 * Turns AdTracker callbacks into protobuf tracking events and posts them over HTTP. Each callback
 * picks an action constant and calls one of four send methods. A send method fills a builder with
 * a random event id, a timestamp, the session id and the SDK version, and builds the URL from
 * getBaseUrl() plus a fixed path. It wraps the builder and URL in a send task and hands that task
 * to the retry manager with a callback. The callback logs the outcome, reports exceptions and
 * non-2xx responses to the reporter, and closes every response it receives.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.DefaultEndpoints;
import com.unity3d.mediation.Endpoints;
import com.unity3d.mediation.SessionInfo;
import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.AppLogger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.retrymanager.DefaultRetryManager;
import com.unity3d.mediation.retrymanager.RetryManager;
import com.unity3d.mediation.tracking.v2.proto.AdUnitAction;
import com.unity3d.mediation.tracking.v2.proto.InitializationAction;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.AdUnitEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.InitializationEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.LineItemEvent;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.WaterfallEvent;
import com.unity3d.mediation.tracking.v2.proto.UsageType;
import com.unity3d.mediation.tracking.v2.proto.WaterfallAction;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.UUID;

import kotlin.jvm.functions.Function1;
import okhttp3.Response;

public final class TrackingManager implements AdTracker {
    /**
     * Read only by getBaseUrl, which casts it back to DefaultEndpoints to look up the TRACKING
     * entry.
     */
    public final Endpoints config;
    /**
     * Its sessionId is written into every event that this class sends.
     */
    public final SessionInfo session;
    /**
     * Not used here directly; the four send tasks cast it to DefaultHttpClient and post through
     * it.
     */
    public final HttpClient httpClient;
    /**
     * Receives a reportHttpError call whenever a post throws or returns a non-2xx status.
     */
    public final TrackingReporter reporter;
    /**
     * Supplies the SDK version written into every event.
     */
    public final DeviceInfoProvider deviceInfo;
    /**
     * Each send method casts this to DefaultRetryManager and calls execute with its send task, a
     * task name and a callback.
     */
    public final RetryManager retryManager;

    /**
     * The fields are typed by interface, but the casts in the send methods, getBaseUrl and the
     * send tasks assume these Default implementations. Any other implementation assigned to a
     * field would make those casts throw ClassCastException.
     */
    public TrackingManager(DefaultEndpoints config, SessionInfo session, DefaultHttpClient httpClient,
                           DefaultTrackingReporter reporter,
                           DeviceInfo deviceInfo,
                           DefaultRetryManager retryManager) {
        this.config = config;
        this.session = session;
        this.httpClient = httpClient;
        this.reporter = reporter;
        this.deviceInfo = deviceInfo;
        this.retryManager = retryManager;
    }

    /**
     * Gives the adapter name for line item events: metadata.name() when present, otherwise the
     * literal "UNKNOWN". For example, a null AdNetwork yields "UNKNOWN", so the event can still be
     * sent.
     */
    public static String adapterNameOrUnknown(AdNetwork metadata) {
        return metadata != null ? metadata.name() : "UNKNOWN";
    }

    /**
     * The three initialization callbacks differ only in the InitializationAction constant they
     * pass to sendInitializationEvent.
     */
    @Override
    public void onInitializeCalled(String userId, String initializationRequestId) {
        sendInitializationEvent(userId, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_CALLED, initializationRequestId);
    }

    @Override
    public void onInitializeSuccess(String userId, String initializationRequestId) {
        sendInitializationEvent(userId, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_SUCCESS, initializationRequestId);
    }

    @Override
    public void onInitializeFailed(String userId, String initializationRequestId) {
        sendInitializationEvent(userId, InitializationAction.INITIALIZATION_ACTION_INITIALIZE_FAILED, initializationRequestId);
    }

    /**
     * Configuration and show callbacks send an ad unit event; the mediationConfigurationId
     * argument fills the event's placementId field.
     */
    @Override
    public void onConfigurationRequested(String userId, String mediationConfigurationId, String adUnitId, String initializationRequestId) {
        sendAdUnitEvent(userId, mediationConfigurationId, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUESTED, adUnitId, initializationRequestId);
    }

    @Override
    public void onConfigurationRequestSucceeded(String userId, String mediationConfigurationId, String adUnitId, String initializationRequestId) {
        sendAdUnitEvent(userId, mediationConfigurationId, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS, adUnitId, initializationRequestId);
    }

    @Override
    public void onConfigurationRequestFailed(String userId, String mediationConfigurationId, String adUnitId, String initializationRequestId) {
        sendAdUnitEvent(userId, mediationConfigurationId, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED, adUnitId, initializationRequestId);
    }

    @Override
    public void onShowCalled(String userId, String mediationConfigurationId, String adUnitId, String initializationRequestId) {
        sendAdUnitEvent(userId, mediationConfigurationId, AdUnitAction.AD_UNIT_ACTION_SHOW_CALLED, adUnitId, initializationRequestId);
    }

    /**
     * Line item callbacks resolve the adapter name first, so a null AdNetwork still produces an
     * event whose adapterName is "UNKNOWN".
     */
    @Override
    public void onLineItemRequested(String adapterVersion, AdNetwork metadata, PlacementInfo adInfo, String adUnitId, String placementId, String waterfallRequestId, Enums.UsageType usageType, String initializationRequestId, int retryAttempt) {
        sendLineItemEvent(adapterVersion, adapterNameOrUnknown(metadata), LineItemAction.LINE_ITEM_ACTION_AD_REQUESTED, adInfo, adUnitId, placementId, waterfallRequestId, usageType, initializationRequestId, retryAttempt);
    }

    @Override
    public void onLineItemComplete(String adapterVersion, AdNetwork metadata, PlacementInfo adInfo, String adUnitId, String placementId, String waterfallRequestId, Enums.UsageType usageType, String initializationRequestId, int retryAttempt) {
        sendLineItemEvent(adapterVersion, adapterNameOrUnknown(metadata), LineItemAction.LINE_ITEM_ACTION_COMPLETE, adInfo, adUnitId, placementId, waterfallRequestId, usageType, initializationRequestId, retryAttempt);
    }

    @Override
    public void onLineItemRequestFailed(String adapterVersion, AdNetwork metadata, PlacementInfo adInfo, String adUnitId, String placementId, String waterfallRequestId, Enums.UsageType usageType, String initializationRequestId, int retryAttempt) {
        sendLineItemEvent(adapterVersion, adapterNameOrUnknown(metadata), LineItemAction.LINE_ITEM_ACTION_AD_REQUEST_FAILED, adInfo, adUnitId, placementId, waterfallRequestId, usageType, initializationRequestId, retryAttempt);
    }

    @Override
    public void onLoadCalled(String placementId, String adUnitId, String waterfallRequestId, String initializationRequestId) {
        sendAdUnitEvent(placementId, adUnitId, AdUnitAction.AD_UNIT_ACTION_LOAD_CALLED, waterfallRequestId, initializationRequestId);
    }

    /**
     * The second argument is written to the event as its waterfallRequestId.
     */
    @Override
    public void onWaterfallRequested(PlacementInfo placementInfo, String adNetworkID, String placementId, String adUnitId, String initializationRequestId, int retryNumber) {
        sendWaterfallEvent(WaterfallAction.WATERFALL_ACTION_AD_REQUESTED, placementInfo, adNetworkID, placementId, adUnitId, initializationRequestId, retryNumber);
    }

    @Override
    public void onWaterfallRequestFailed(PlacementInfo placementInfo, String adNetworkId, String placementId, String adUnitId, String initializationRequestId, int retryNumber) {
        sendWaterfallEvent(WaterfallAction.WATERFALL_ACTION_AD_REQUEST_FAILED, placementInfo, adNetworkId, placementId, adUnitId, initializationRequestId, retryNumber);
    }

    /**
     * placementInfo must be non-null because it is dereferenced immediately; it supplies the
     * placement name, adapter version, waterfall id and A/B variant id. The parameters are read
     * inside the anonymous callback, so they must stay effectively final, and reassigning one
     * would not compile.
     */
    public void sendWaterfallEvent(WaterfallAction eventType, PlacementInfo placementInfo, String waterfallRequestId, String placementId, String adUnitId, String initializationRequestId, int retryNumber) {
        String url = getBaseUrl().concat("/api/v1/waterfallevent");
        // Kept in a local so that the anonymous callback's log lines can use it.
        String finalAdapterVersion = placementInfo.getAdapterVersion();

        WaterfallEvent.Builder builder = WaterfallEvent.newBuilder();
        builder.setPlatform(Enums.Platform.ANDROID);
        builder.setTimestamp(MediationUtils.eventTimestamp());
        // The event id and timestamp are fixed on the builder before the task exists. If the task
        // is invoked more than once, every post carries the same id and timestamp.
        builder.setEventId(UUID.randomUUID().toString());
        builder.setSessionId(session.sessionId);
        builder.setWaterfallRequestId(waterfallRequestId);
        builder.setPlacementId(placementId);
        builder.setAction(eventType);
        builder.setPlacementName(placementInfo.getPlacementName());
        builder.setAdapterVersion(finalAdapterVersion);
        builder.setWaterfallId(placementInfo.getWaterfallId());
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        builder.setAdUnitId(adUnitId);
        builder.setAbVariantId(placementInfo.getAbVariantId());
        builder.setRetryNumber(retryNumber);
        // Generated protobuf setters reject null, so the optional id is set only when it is
        // present.
        if (initializationRequestId != null) {
            builder.setInitializationRequestId(initializationRequestId);
        }

        // The builder is passed unbuilt; WaterfallSendTask serializes it only when it is invoked.
        Function1 postCall = new WaterfallSendTask(this, builder, url);

        // Label for the retry manager, for example "WATERFALL_ACTION_AD_REQUESTED - <tracking
        // url>/api/v1/waterfallevent".
        String taskName = eventType.name() + " - " + url;

        ((DefaultRetryManager) retryManager).execute(postCall, taskName, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                // Runs when the post produced no response; the exception is reported with status 0
                // through logSendFailure.
                AppLogger.debug("Failed to send Waterfall Tracking Event: " + finalAdapterVersion + " adUnitId: " + placementId + " eventType: " + eventType.name());
                logSendFailure(TrackingManager.this, waterfallRequestId, placementId, placementInfo.getAdapterVersion(), url, e);
            }

            @Override
            public void onResponse(Response response) {
                AppLogger.debug("Waterfall Tracking Event: " + finalAdapterVersion + " adUnitId: " + placementId + " eventType: " + eventType.name());
                // OkHttp treats only 2xx codes as successful, so a 503, for example, is reported
                // with its message and code. The response is closed whatever its status.
                if (!response.isSuccessful()) {
                    logSendResponse(TrackingManager.this, waterfallRequestId, placementId, placementInfo.getAdapterVersion(), url, response);
                }
                response.close();
            }
        });
    }

    /**
     * Reports a post that got no HTTP response: the exception's toString() becomes the error text,
     * and 0 fills the status argument because there is no code.
     */
    public static void logSendFailure(TrackingManager trackingManager, String waterfallRequestId, String placementId, String adapterVersion, String url, Exception e) {
        trackingManager.reporter.reportHttpError(waterfallRequestId, placementId, adapterVersion, url, e.toString(), 0);
    }

    /**
     * Reports a non-2xx response with its message and numeric status. For example, a 404 passes
     * code 404 along with the response's message.
     */
    public static void logSendResponse(TrackingManager trackingManager, String waterfallRequestId, String placementId, String adapterVersion, String url, Response response) {
        trackingManager.reporter.reportHttpError(waterfallRequestId, placementId, adapterVersion, url, response.message(), response.code());
    }

    /**
     * Follows the same pattern as sendWaterfallEvent but carries only the user, the action, the
     * session, the SDK version and the optional initialization request id. No PlacementInfo is
     * needed, so nothing here can fail on a missing placement.
     */
    public void sendInitializationEvent(String userId, InitializationAction eventType, String initializationRequestId) {
        String url = getBaseUrl().concat("/api/v1/initializationevent");

        InitializationEvent.Builder builder = InitializationEvent.newBuilder();
        builder.setUserId(userId);
        builder.setPlatform(Enums.Platform.ANDROID);
        builder.setAction(eventType);
        builder.setEventId(UUID.randomUUID().toString());
        builder.setTimestamp(MediationUtils.eventTimestamp());
        builder.setSessionId(session.sessionId);
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        if (initializationRequestId != null) {
            builder.setInitializationRequestId(initializationRequestId);
        }

        Function1 postCall = new InitializationSendTask(this, builder, url);

        // For example, "INITIALIZATION_ACTION_INITIALIZE_CALLED - <tracking
        // url>/api/v1/initializationevent".
        String taskName = eventType.name() + " - " + url;

        ((DefaultRetryManager) retryManager).execute(postCall, taskName, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                AppLogger.debug("Failed to send App Tracking Event with appId: " + userId + ", eventType: " + eventType.name());
                logSendFailure(TrackingManager.this, userId, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", url, e);
            }

            @Override
            public void onResponse(Response response) {
                AppLogger.debug("App Tracking Event with appId: " + userId + ", eventType: " + eventType.name());
                // Non-2xx responses are reported with userId in the first identifier slot; the
                // response is then closed in every case.
                if (!response.isSuccessful()) {
                    logSendResponse(TrackingManager.this, userId, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", url, response);
                }
                response.close();
            }
        });
    }

    /**
     * Builds an ad unit event from the user, placement and ad unit ids plus the action. Failures
     * are reported with userId and placementId as the first two identifiers.
     */
    public void sendAdUnitEvent(String userId, String placementId, AdUnitAction eventType, String adUnitId, String initializationRequestId) {
        String url = getBaseUrl().concat("/api/v1/adunitevent");

        AdUnitEvent.Builder builder = AdUnitEvent.newBuilder();
        builder.setUserId(userId);
        builder.setPlatform(Enums.Platform.ANDROID);
        builder.setPlacementId(placementId);
        builder.setAction(eventType);
        builder.setEventId(UUID.randomUUID().toString());
        builder.setTimestamp(MediationUtils.eventTimestamp());
        builder.setSessionId(session.sessionId);
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        builder.setAdUnitId(adUnitId);
        if (initializationRequestId != null) {
            builder.setInitializationRequestId(initializationRequestId);
        }

        Function1 postCall = new AdUnitSendTask(this, builder, url);

        // For example, "AD_UNIT_ACTION_SHOW_CALLED - <tracking url>/api/v1/adunitevent".
        String taskName = eventType.name() + " - " + url;
        ((DefaultRetryManager) retryManager).execute(postCall, taskName, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                AppLogger.debug("Failed to send Ad Unit Tracking Event with adUnitId: " + placementId + ", eventType: " + eventType.name());
                logSendFailure(TrackingManager.this, userId, placementId, "00000000-0000-0000-0000-000000000000", url, e);
            }

            @Override
            public void onResponse(Response response) {
                AppLogger.debug("Ad Unit Tracking Event with adUnitId: " + placementId + ", eventType: " + eventType.name());
                if (!response.isSuccessful()) {
                    logSendResponse(TrackingManager.this, userId, placementId, "00000000-0000-0000-0000-000000000000", url, response);
                }
                response.close();
            }
        });
    }


    /**
     * adInfo and usageType must both be non-null, because adInfo is dereferenced and
     * usageType.ordinal() is read. The adapterVersion argument goes into adapterVersion, while
     * adInfo's adapter version goes into placementAdapterVersion, so the event keeps both values.
     */
    public void sendLineItemEvent(String adapterVersion, String adapterName, LineItemAction eventType,
                                  PlacementInfo adInfo, String adNetworkId, String adUnitId,
                                  String waterfallRequestId, Enums.UsageType usageType,
                                  String initializationRequestId, int retryAttempts) {
        String url = getBaseUrl().concat("/api/v1/lineitemevent");

        String finalAdapterVersion = adInfo.getAdapterVersion();
        // This depends on the declaration order of Enums.UsageType: ordinal 1 maps to
        // USAGE_TYPE_TRADITIONAL, ordinal 2 to USAGE_TYPE_HEADER_BIDDER, and ordinal 0 or any
        // later constant to USAGE_TYPE_UNKNOWN. Reordering or inserting constants in that enum
        // silently changes the mapping.
        int usageTypeIndex = usageType.ordinal();
        // Maps the mediation usage type onto the tracking proto's usage type
        UsageType trackingUsageType;
        switch (usageTypeIndex) {
            case 1:
                trackingUsageType = UsageType.USAGE_TYPE_TRADITIONAL;
                break;
            case 2:
                trackingUsageType = UsageType.USAGE_TYPE_HEADER_BIDDER;
                break;
            default:
                trackingUsageType = UsageType.USAGE_TYPE_UNKNOWN;
        }

        LineItemEvent.Builder builder = LineItemEvent.newBuilder();
        builder.setPlatform(Enums.Platform.ANDROID);
        builder.setTimestamp(MediationUtils.eventTimestamp());
        builder.setEventId(UUID.randomUUID().toString());
        builder.setSessionId(session.sessionId);
        builder.setAdNetworkId(adNetworkId);
        builder.setAdUnitId(adUnitId);
        builder.setAdapterVersion(adapterVersion);
        builder.setAdapterName(adapterName);
        builder.setAction(eventType);
        builder.setPlacementName(adInfo.getPlacementName());
        builder.setPlacementAdapterVersion(finalAdapterVersion);
        builder.setWaterfallId(adInfo.getWaterfallId());
        builder.setSdkVersion(deviceInfo.getSdkVersion());
        builder.setWaterfallRequestId(waterfallRequestId);
        builder.setUsageType(trackingUsageType);
        builder.setAbVariantId(adInfo.getAbVariantId());
        builder.setRetryAttempt(retryAttempts);
        if (initializationRequestId != null) {
            builder.setInitializationRequestId(initializationRequestId);
        }


        // As in the other send methods, the builder is serialized by the task only when the task
        // is invoked.
        Function1 postCall = new LineItemSendTask(this, builder, url);

        String taskName = eventType.name() + " - " + url;

        ((DefaultRetryManager) retryManager).execute(postCall, taskName, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                AppLogger.debug("Failed to send Line Item Tracking Event: " + finalAdapterVersion + " adUnitId: " + adUnitId + " adNetworkId: " + adapterName + " eventType: " + eventType.name());
                logSendFailure(TrackingManager.this, adNetworkId, adUnitId, adInfo.getAdapterVersion(), url, e);
            }

            @Override
            public void onResponse(Response response) {
                AppLogger.debug("Line Item Tracking Event: " + finalAdapterVersion + " adUnitId: " + adUnitId + " adNetworkId: " + adapterName + " eventType: " + eventType.name());

                // Non-2xx responses are reported with adNetworkId and adUnitId as the first two
                // identifiers.
                if (!response.isSuccessful()) {
                    logSendResponse(TrackingManager.this, adNetworkId, adUnitId, adInfo.getAdapterVersion(), url, response);
                }

                response.close();
            }
        });
    }

    /**
     * Reads the TRACKING entry on every call, so each send uses whatever the endpoints map holds
     * at that moment. A missing entry returns "", which leaves only the bare path, for example
     * "/api/v1/lineitemevent".
     */
    public String getBaseUrl() {
        String trackingUrl = ((DefaultEndpoints) config).endpoints.get(Endpoints.Kind.TRACKING);
        return null == trackingUrl ? "" : trackingUrl;
    }
}
