// Stand-in for the mediation instantiation, tracking and diagnostics services: one loopback HTTP server.
package com.unity3d.mediation.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Answers initialization with its own address for every host, the retry count and an adapter
 * class per network, and configuration with a waterfall of one line item per network for the ad
 * unit asked for. Every request body is kept under its path, in arrival order.
 */
public final class MediationStandIn {
    public final HttpServer server;
    public final String url;
    public final int maxRetries;
    public final Enums.AdNetworkName[] networks;
    public final ConcurrentHashMap<String, LinkedBlockingQueue<byte[]>> received = new ConcurrentHashMap<>();

    public MediationStandIn(int maxRetries, Enums.AdNetworkName... networks) throws IOException {
        this.maxRetries = maxRetries;
        this.networks = networks;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public LinkedBlockingQueue<byte[]> received(String path) {
        return received.computeIfAbsent(path, p -> new LinkedBlockingQueue<>());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer = new byte[0];
        if (path.equals("/v1/initialization")) {
            answer = initialization().toByteArray();
        } else if (path.equals("/v1/configuration")) {
            answer = configuration(Sdk.ConfigurationRequest.parseFrom(body)).toByteArray();
        }
        received(path).add(body);
        exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Sdk.InitializationResponse initialization() {
        // Every host name is this one server's own address, so waterfall, tracking and diagnostic
        // calls all come back here instead of going to separate services.
        Sdk.InitializationResponse.Builder response = Sdk.InitializationResponse.newBuilder()
                .setHostNames(Sdk.HostNames.newBuilder()
                        .setWaterfallInstantiationHostname(url)
                        .setTrackingHostname(url)
                        .setDiagnosticEventHostname(url))
                .setSdkConfiguration(Sdk.InitializationResponse.SdkConfiguration.newBuilder()
                        .setHttpMaxNumRetries(maxRetries));
        for (Enums.AdNetworkName network : networks) {
            response.addAdapterClasses(Sdk.InitializationResponse.AdapterClass.newBuilder().setAdnetworkName(network));
        }
        return response.build();
    }

    private Sdk.ConfigurationResponse configuration(Sdk.ConfigurationRequest request) {
        // Each configuration answer gets fresh random ids, and every configured network gets a
        // traditional line item whatever ad unit was asked for, unlike a real configuration set up
        // per ad unit.
        Sdk.ConfigurationResponse.Waterfall.Builder waterfall = Sdk.ConfigurationResponse.Waterfall.newBuilder()
                .setWaterfallId(UUID.randomUUID().toString());
        for (Enums.AdNetworkName network : networks) {
            waterfall.addLineItems(Sdk.ConfigurationResponse.LineItem.newBuilder()
                    .setLineItemId(UUID.randomUUID().toString())
                    .setLineItemName(network.name() + " " + request.getAdUnitId())
                    .setAdNetwork(network)
                    .setLineItemUsageType(Enums.UsageType.TRADITIONAL));
        }
        return Sdk.ConfigurationResponse.newBuilder()
                .setMediationConfigurationId(UUID.randomUUID().toString())
                .setAdUnit(Sdk.ConfigurationResponse.AdUnit.newBuilder()
                        .setAdUnitId(request.getAdUnitId())
                        .setAdUnitName(request.getAdUnitId())
                        .setWaterfall(waterfall))
                .build();
    }
}
