/*
 * Sends diagnostic events. Every report method maps its arguments to name and value pairs and
 * passes them, with an event name, to send. send builds one DiagnosticEvent with a fresh id, a
 * timestamp, the session id, the SDK version and the platform. It fills the event's attributes
 * from the pairs and from the optional Payload, adds a debug tag while debug mode is on, and posts
 * the event once through the HTTP client to the DIAGNOSTICS host. Attribute keys need not match
 * parameter names; errorDistribution, for instance, goes out as adState.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.AdFormat;
import com.unity3d.mediation.AdState;
import com.unity3d.mediation.AdapterInitializationState;
import com.unity3d.mediation.DefaultEndpoints;
import com.unity3d.mediation.Endpoints;
import com.unity3d.mediation.SessionInfo;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.MediationError;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvent;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Turns each report into a DiagnosticEvent named after the report, its arguments and the
 * payload's attributes and tags as string maps, posted once to the diagnostics host.
 */
public final class TrackerFactory implements DefaultTrackingReporter {
    /**
     * Read on every send for the DIAGNOSTICS host.
     */
    public final DefaultEndpoints config;
    public final DefaultHttpClient httpClient;
    public final SessionInfo session;
    public final DeviceInfoProvider deviceInfo;
    /**
     * Volatile so that a setDebugMode call on one thread is seen by sends on other threads.
     */
    public volatile boolean debugMode;

    public TrackerFactory(DefaultEndpoints config, DefaultHttpClient httpClient, SessionInfo session, DeviceInfoProvider deviceInfo) {
        this.config = config;
        this.httpClient = httpClient;
        this.session = session;
        this.deviceInfo = deviceInfo;
    }

    /**
     * args holds name and value pairs; a null value is sent as "null".
     */
    public void send(String name, Payload payload, Object... args) {
        DiagnosticEvent.Builder builder = DiagnosticEvent.newBuilder()
                .setEventId(UUID.randomUUID().toString())
                .setName(name)
                .setTimestamp(MediationUtils.eventTimestamp())
                .setSessionId(session.sessionId)
                .setSdkVersion(deviceInfo.getSdkVersion())
                .setPlatform(Enums.Platform.ANDROID);
        // Pairs are read two at a time: the even index is the key, cast to String, and the odd
        // index is the value. An odd-length args throws ArrayIndexOutOfBoundsException.
        // String.valueOf turns a null into "null" and a number into its digits, e.g. retryCount 2
        // into "2", and other objects into their toString.
        for (int i = 0; i < args.length; i += 2) {
            builder.putAttributes((String) args[i], String.valueOf(args[i + 1]));
        }
        // Payload entries come after the args, and protobuf map puts overwrite, so a payload key
        // equal to an argument key replaces that argument's value.
        if (payload != null) {
            // The maps are read as raw entries, so keys and values of any type are stringified.
            for (Object e : payload.attributes.entrySet()) {
                builder.putAttributes(String.valueOf(((Map.Entry) e).getKey()), String.valueOf(((Map.Entry) e).getValue()));
            }
            for (Object e : payload.tags.entrySet()) {
                builder.putTags(String.valueOf(((Map.Entry) e).getKey()), String.valueOf(((Map.Entry) e).getValue()));
            }
        }
        // Added last, so it overrides any debug tag from the payload.
        if (debugMode) {
            builder.putTags("debug", "true");
        }
        DiagnosticEvent event = builder.build();
        // A missing host leaves only the path as the URL, rather than one starting with "null".
        String host = config.endpoints.get(Endpoints.Kind.DIAGNOSTICS);
        // The callback is built with the event itself.
        httpClient.post(event.toByteArray(), (host == null ? "" : host) + "/api/v1/diagnosticevent", new DiagnosticEventCallback(event));
    }

    @Override
    public void reportInitialization(String userId, String initializationRequestId, String requestError, AdNetwork adNetwork, Enums.UsageType usageType, AdState errorDistribution, Payload payload) {
        // requestError goes out as error and errorDistribution as adState; any null argument is
        // sent as "null".
        send("initialization", payload, "userId", userId, "initializationRequestId", initializationRequestId, "error", requestError, "adNetwork", adNetwork, "usageType", usageType, "adState", errorDistribution);
    }

    @Override
    public void reportAdState(String userId, String adUnitId, String mediationConfiguration, AdState errorDistribution, Payload payload) {
        send("adState", payload, "userId", userId, "adUnitId", adUnitId, "mediationConfiguration", mediationConfiguration, "adState", errorDistribution);
    }

    @Override
    public void reportLoadError(String userId, LoadTrackingEvent event, String mediationConfiguration, String adUnitId, LoadError loadError, long duration, Payload payload) {
        // duration is sent as decimal text, e.g. 1500 becomes "1500".
        send("loadError", payload, "userId", userId, "format", event, "mediationConfiguration", mediationConfiguration, "adUnitId", adUnitId, "error", loadError, "duration", duration);
    }

    @Override
    public void reportLoadStarted(String userId, String adUnitId, AdNetwork adNetwork, Enums.UsageType usageType, AdState errorDistribution, Payload payload) {
        send("loadStarted", payload, "userId", userId, "adUnitId", adUnitId, "adNetwork", adNetwork, "usageType", usageType, "adState", errorDistribution);
    }

    @Override
    public void reportWaterfallStarted(String userId, LoadTrackingEvent event, String adUnitId, Payload payload) {
        send("waterfallStarted", payload, "userId", userId, "format", event, "adUnitId", adUnitId);
    }

    @Override
    public void reportWaterfallFailure(String userId, LoadTrackingEvent event, String adUnitId, String mediationConfiguration, String adTag, AdNetwork adNetwork, Enums.UsageType usageType, SdkError error, String distribution) {
        // Takes no payload; distribution goes out under message and the SdkError under error.
        send("waterfallFailure", null, "userId", userId, "format", event, "adUnitId", adUnitId, "mediationConfiguration", mediationConfiguration, "adTag", adTag, "adNetwork", adNetwork, "usageType", usageType, "error", error, "message", distribution);
    }

    @Override
    public void reportWaterfallComplete(String userId, LoadTrackingEvent event, String adUnitId, Payload payload) {
        send("waterfallComplete", payload, "userId", userId, "format", event, "adUnitId", adUnitId);
    }

    @Override
    public void reportHttpError(String userId, String mediationConfiguration, String adUnitId, String requestUrl, String error, int networkStatusCode) {
        // statusCode 0 is what InstantiationFactory.post reports when no response came back.
        send("httpError", null, "userId", userId, "mediationConfiguration", mediationConfiguration, "adUnitId", adUnitId, "url", requestUrl, "error", error, "statusCode", networkStatusCode);
    }

    @Override
    public void reportRetryCount(String userId, String mediationConfiguration, String adUnitId, String initRequestId, int retryCount) {
        // retryCount is sent as text, e.g. 2 becomes "2".
        send("retryCount", null, "userId", userId, "mediationConfiguration", mediationConfiguration, "adUnitId", adUnitId, "initializationRequestId", initRequestId, "retryCount", retryCount);
    }

    @Override
    public void reportAdapterLatency(String mediationConfiguration, AdNetwork adNetwork, Map adIds, long duration, String initializationRequestId) {
        // Carries no userId, and the adIds map is sent as one attribute holding its toString.
        send("adapterLatency", null, "mediationConfiguration", mediationConfiguration, "adNetwork", adNetwork, "adIds", adIds, "duration", duration, "initializationRequestId", initializationRequestId);
    }

    @Override
    public void reportAdapterEvent(String userId, String adUnitId, AdNetwork adNetwork, AdFormat adFormat, String initializationRequestId, long duration) {
        // adFormat goes out as its constant's name and duration as text.
        send("adapterEvent", null, "userId", userId, "adUnitId", adUnitId, "adNetwork", adNetwork, "adFormat", adFormat, "initializationRequestId", initializationRequestId, "duration", duration);
    }

    @Override
    public void reportAdapterLoad(String userId, Class<?> adapterClass, String adUnit, String mediationConfiguration, AdNetwork adNetwork) {
        // String.valueOf on a Class gives "class " followed by its full name.
        send("adapterLoad", null, "userId", userId, "adapterClass", adapterClass, "adUnitId", adUnit, "mediationConfiguration", mediationConfiguration, "adNetwork", adNetwork);
    }

    @Override
    public void reportProgress(String userId, String adUnitId, String placementId, String waterfallId, int lineItemCount) {
        // lineItemCount is sent as text beside the placement and waterfall ids.
        send("progress", null, "userId", userId, "adUnitId", adUnitId, "placementId", placementId, "waterfallId", waterfallId, "lineItemCount", lineItemCount);
    }

    @Override
    public void reportLineItemTiming(String userId, LoadTrackingEvent event, String placementId, String adUnitId, AdNetwork adNetwork, Enums.UsageType usageType, long time) {
        send("lineItemTiming", null, "userId", userId, "format", event, "placementId", placementId, "adUnitId", adUnitId, "adNetwork", adNetwork, "usageType", usageType, "time", time);
    }

    @Override
    public void reportLineItemRequest(String userId, String placementId, String adUnitId, String adapterVersion, Enums.UsageType usageType, AdNetwork adNetwork, AdState errorDistribution, Payload payload) {
        // errorDistribution goes out as adState, alongside the payload's attributes.
        send("lineItemRequest", payload, "userId", userId, "placementId", placementId, "adUnitId", adUnitId, "adapterVersion", adapterVersion, "usageType", usageType, "adNetwork", adNetwork, "adState", errorDistribution);
    }

    @Override
    public void sendDiagnosticWithValue(String name, String value) {
        // The event carries the caller's name and a single value attribute.
        send(name, null, "value", value);
    }

    @Override
    public void sendDiagnostic(String name) {
        // Sends only the base fields, plus the debug tag while debug mode is on.
        send(name, null);
    }

    @Override
    public void reportLineItemFailure(String userId, String adUnitId, LoadTrackingEvent adPipelineSpan, String placementId, String mediationConfiguration, AdNetwork adNetwork, MediationError error, String reason, long latencyMillis, Payload payload) {
        // latencyMillis goes out under latency and adPipelineSpan under format.
        send("lineItemFailure", payload, "userId", userId, "adUnitId", adUnitId, "format", adPipelineSpan, "placementId", placementId, "mediationConfiguration", mediationConfiguration, "adNetwork", adNetwork, "error", error, "reason", reason, "latency", latencyMillis);
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        // Affects only events sent after this call; events already built keep their tags.
        this.debugMode = debugMode;
    }

    @Override
    public void sendError(String error) {
        // Both error senders use the event name error; only sendErrorWithDetails adds details.
        send("error", null, "error", error);
    }

    @Override
    public void sendErrorWithDetails(String error, String details) {
        send("error", null, "error", error, "details", details);
    }

    @Override
    public void sendAdapterMetadata(String namespace, AdNetwork metadata, HashMap requestContext, Enums.UsageType usageType) {
        // The AdNetwork argument goes out under adNetwork, and requestContext as its toString.
        send("adapterMetadata", null, "namespace", namespace, "adNetwork", metadata, "requestContext", requestContext, "usageType", usageType);
    }

    @Override
    public void reportAdLoaded(String userId, String adUnitId, AdNetwork adNetwork, AdapterInitializationState state, String message, long duration) {
        // The AdapterInitializationState goes out under adapterState.
        send("adLoaded", null, "userId", userId, "adUnitId", adUnitId, "adNetwork", adNetwork, "adapterState", state, "message", message, "duration", duration);
    }
}
