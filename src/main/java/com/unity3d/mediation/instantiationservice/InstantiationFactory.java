/*
 * Builds protobuf initialization and configuration requests from the game's ids, the session id,
 * the SDK version and the ANDROID platform. Both go through post, which sends them with the
 * tracking client's OkHttp client to the INSTANTIATION host and blocks the calling thread until an
 * answer arrives. post reports each HTTP failure to the reporter before it throws IOException. A
 * malformed answer fails parseFrom with InvalidProtocolBufferException, which is also an
 * IOException. A configuration request records itself in the request counter first, and it clears
 * that ad unit's record only after an answer has been parsed.
 */
package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.DefaultEndpoints;
import com.unity3d.mediation.Endpoints;
import com.unity3d.mediation.RequestCounter;
import com.unity3d.mediation.SessionInfo;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.TrackingEvents;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.utilities.AdvertisingIdProvider;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests initialization and configuration from the instantiation host as protobuf over HTTP,
 * waiting for the answer on the calling thread.
 */
public final class InstantiationFactory implements DefaultAdapterInstantiator {
    /**
     * Holds the hosts map; post reads its INSTANTIATION entry on every call.
     */
    public final DefaultEndpoints config;
    /**
     * Only its OkHttp client is used here, and only for synchronous calls.
     */
    public final TrackingEvents httpClient;
    public final SessionInfo session;
    /**
     * Told of each HTTP failure before post throws.
     */
    public final TrackingReporter reporter;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final DeviceInfoProvider deviceInfo;
    /**
     * Per-ad-unit request records: requestConfiguration records one, reads the count and then
     * clears the record.
     */
    public final RequestCounter requestCounter;

    public InstantiationFactory(DefaultEndpoints config, TrackingEvents httpClient, SessionInfo session,
                                TrackingReporter reporter, AdvertisingIdProvider advertisingIdProvider,
                                DeviceInfoProvider deviceInfo, RequestCounter requestCounter) {
        this.config = config;
        this.httpClient = httpClient;
        this.session = session;
        this.reporter = reporter;
        this.advertisingIdProvider = advertisingIdProvider;
        this.deviceInfo = deviceInfo;
        this.requestCounter = requestCounter;
    }

    @Override
    public Sdk.InitializationResponse requestInitialization(String gameId, String initializationRequestId) throws IOException {
        Sdk.InitializationRequest request = Sdk.InitializationRequest.newBuilder()
                .setGameId(gameId)
                .setInitializationRequestId(initializationRequestId)
                .setSessionId(session.sessionId)
                .setSdkVersion(deviceInfo.getSdkVersion())
                .setPlatform(Enums.Platform.ANDROID)
                .build();
        // No ad unit applies to initialization, so "" goes to post, where it only labels error
        // reports.
        return Sdk.InitializationResponse.parseFrom(post("/v1/initialization", request.toByteArray(), gameId, ""));
    }

    /**
     * The request carries how many configuration requests this ad unit has made since its last
     * answer.
     */
    public Sdk.ConfigurationResponse requestConfiguration(String gameId, String adUnitId, Enums.AdUnitFormat format,
                                                          String bundleId, String requestId,
                                                          ArrayList<ConfigInstance> instances,
                                                          String initializationRequestId) throws IOException {
        // Recorded before the builder reads requestTimestamps, so this request's record is already
        // present when the count is taken.
        requestCounter.recordRequest(adUnitId);
        Sdk.ConfigurationRequest.Builder builder = Sdk.ConfigurationRequest.newBuilder()
                .setGameId(gameId)
                .setAdUnitId(adUnitId)
                .setAdUnitFormat(format)
                .setBundleId(bundleId)
                .setRequestId(requestId)
                .setSessionId(session.sessionId)
                .setSdkVersion(deviceInfo.getSdkVersion())
                .setPlatform(Enums.Platform.ANDROID)
                .setRequestCount(requestCounter.requestTimestamps.get(adUnitId).getFirst());
        // Protobuf setters reject null: ids not known yet stay unset
        if (initializationRequestId != null) {
            builder.setInitializationRequestId(initializationRequestId);
        }
        String advertisingId = advertisingIdProvider.getAdvertisingId();
        if (advertisingId != null) {
            builder.setAdvertisingId(advertisingId);
        }
        // Each instance becomes one Instance entry, in list order, and an empty list adds none. A
        // null token, version or parameter entry makes the protobuf builder throw
        // NullPointerException before anything is sent.
        for (ConfigInstance instance : instances) {
            builder.addInstances(Sdk.ConfigurationRequest.Instance.newBuilder()
                    .setAdNetworkName(instance.adNetworkName)
                    .setToken(instance.token)
                    .putAllParameters(instance.parameters)
                    .setAdapterVersion(instance.adapterVersion)
                    .setSdkVersion(instance.sdkVersion));
        }
        // A failed post or a malformed answer throws here, which skips clearRequest, so the ad
        // unit's record carries into its next request.
        Sdk.ConfigurationResponse response =
                Sdk.ConfigurationResponse.parseFrom(post("/v1/configuration", builder.build().toByteArray(), gameId, adUnitId));
        requestCounter.clearRequest(adUnitId);
        return response;
    }

    /**
     * A refused connection or an answer outside 200-299 is reported and thrown as IOException.
     */
    public byte[] post(String path, byte[] body, String gameId, String adUnitId) throws IOException {
        // The INSTANTIATION host followed by the path, e.g. the host plus "/v1/configuration", so
        // the map must hold that host.
        String url = config.endpoints.get(Endpoints.Kind.INSTANTIATION) + path;
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, TrackingEvents.PROTOBUF)).build();
        Response response;
        try {
            // Runs synchronously on the calling thread, and on Android that must not be the main
            // thread.
            response = httpClient.client.newCall(request).execute();
        } catch (IOException e) {
            // With no response there is no status, so 0 and the exception text are reported, and
            // the same exception is then rethrown.
            reporter.reportHttpError(gameId, "", adUnitId, url, e.toString(), 0);
            throw e;
        }
        // Closing the response on every path, including the throw below, releases its connection.
        try (response) {
            if (!response.isSuccessful()) {
                // Both the status message and the code, e.g. 404, are reported before throwing.
                reporter.reportHttpError(gameId, "", adUnitId, url, response.message(), response.code());
                throw new IOException("Instantiation request to " + url + " answered " + response.code());
            }
            // Reads the whole body into memory before the response closes.
            return response.body().bytes();
        }
    }
}
