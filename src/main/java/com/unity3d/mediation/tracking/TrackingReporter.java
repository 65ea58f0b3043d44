/*
 * Declares the reporting operations for metrics and diagnostics. These cover initialization, ad
 * state, load and waterfall progress, line item requests, timing and failures, HTTP errors, retry
 * counts, and adapter latency, events and metadata, plus free-form diagnostics and error strings.
 * Several report methods take a Payload that carries extra attributes and tags. TrackingManager
 * calls reportHttpError whenever a tracking post throws or comes back with a non-2xx status.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.AdFormat;
import com.unity3d.mediation.AdapterInitializationState;
import com.unity3d.mediation.AdState;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.MediationError;
import com.unity3d.mediation.tracking.v2.proto.LoadTrackingEvent;

import java.util.HashMap;
import java.util.Map;

public interface TrackingReporter {
    void reportInitialization(String userId,
                              String initializationRequestId,
                              String requestError,
                              AdNetwork adNetwork,
                              Enums.UsageType usageType,
                              AdState errorDistribution,
                              Payload payload);

    void reportAdState(String userId, String adUnitId,
                       String mediationConfiguration,
                       AdState errorDistribution,
                       Payload payload);

    void reportLoadError(String userId, LoadTrackingEvent event, String mediationConfiguration, String adUnitId,
                         LoadError loadError, long duration, Payload payload);

    void reportLoadStarted(String userId,
                           String adUnitId,
                           AdNetwork adNetwork,
                           Enums.UsageType usageType,
                           AdState errorDistribution,
                           Payload payload);

    void reportWaterfallStarted(String userId, LoadTrackingEvent event, String adUnitId, Payload payload);

    void reportWaterfallFailure(String userId, LoadTrackingEvent event, String adUnitId, String mediationConfiguration,
                                String adTag, AdNetwork adNetwork, Enums.UsageType usageType, SdkError error, String distribution);

    void reportWaterfallComplete(String userId, LoadTrackingEvent event, String adUnitId, Payload payload);

    /**
     * networkStatusCode is 0 when TrackingManager.logSendFailure reports an exception and no
     * response existed. Otherwise it is the HTTP status, and error holds the response message.
     */
    void reportHttpError(String userId, String mediationConfiguration, String adUnitId, String requestUrl, String error, int networkStatusCode);

    void reportRetryCount(String userId, String mediationConfiguration, String adUnitId, String initRequestId, int retryCount);

    void reportAdapterLatency(String mediationConfiguration, AdNetwork adNetwork, Map adIds, long duration, String initializationRequestId);

    void reportAdapterEvent(String userId, String adUnitId, AdNetwork adNetwork, AdFormat adFormat, String initializationRequestId, long duration);

    void reportAdapterLoad(String userId, Class<?> adapterClass, String adUnit, String mediationConfiguration, AdNetwork adNetwork);

    void reportProgress(String userId, String adUnitId, String placementId, String waterfallId, int lineItemCount);

    void reportLineItemTiming(
        String userId, LoadTrackingEvent event, String placementId, String adUnitId,
        AdNetwork adNetwork,
        Enums.UsageType usageType,
        long time);

    void reportLineItemRequest(
        String userId, String placementId, String adUnitId,
        String adapterVersion,
        Enums.UsageType usageType,
        AdNetwork adNetwork,
        AdState errorDistribution,
        Payload payload);

    /**
     * Differs from sendDiagnostic only in that a value string is attached to the named diagnostic.
     */
    void sendDiagnosticWithValue(String name, String value);

    void sendDiagnostic(String name);

    void reportLineItemFailure(String userId, String adUnitId, LoadTrackingEvent adPipelineSpan, String placementId,
                               String mediationConfiguration, AdNetwork adNetwork, MediationError error, String reason,
                               long latencyMillis, Payload payload);

    void setDebugMode(boolean debugMode);

    void sendError(String error);

    void sendErrorWithDetails(String error, String details);

    /**
     * requestContext is a raw HashMap, so its key and value types are not checked at compile time.
     */
    void sendAdapterMetadata(String namespace, AdNetwork metadata,
                             HashMap requestContext,
                             Enums.UsageType usageType);

    void reportAdLoaded(String userId, String adUnitId, AdNetwork adNetwork,
                        AdapterInitializationState state, String message, long duration);

    /**
     * Carries optional extra data for a report. Both maps start empty for each instance and stay
     * mutable even though the fields are final, so callers fill them after construction.
     */
    final class Payload {
        /**
         * Raw HashMap, so keys and values of any type compile; the same holds for tags.
         */
        public final HashMap attributes = new HashMap<>();
        public final HashMap tags = new HashMap<>();
    }
}
