/*
 * For each request, asks every registered adapter for a header bidding token and waits on a latch
 * for at most tokenTimeoutMillis. Tokens arrive in a concurrent map keyed by registration name,
 * and errors are reported to the tracker with the elapsed time. After the wait, each token
 * gathered becomes a ConfigInstance with its adapter's network name, init parameters and versions.
 * Adapters that have not answered are left out. An adapter must be registered before
 * fetchInstances runs to be asked at all.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import com.unity3d.mediation.instantiationservice.ConfigInstance;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdFormat;
import com.unity3d.mediation.mediationadapter.AdapterTokenListener;
import com.unity3d.mediation.tracking.TrackerFactory;
import com.unity3d.mediation.tracking.TrackingReporter;
import com.unity3d.mediation.utilities.MediationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Collects header bidding tokens from the registered network adapters.
 */
public final class TokenFetcher implements AdapterService {
    public final TrackingReporter tracker;
    /**
     * Keyed by network name; registering the same name again replaces the earlier adapter.
     */
    public final HashMap<String, NetworkAdapter> adapters;
    /**
     * Default timeout in milliseconds. It is also the lowest value setTokenTimeout accepts.
     */
    public long tokenTimeoutMillis = 100;

    public TokenFetcher(TrackerFactory tracking) {
        adapters = new HashMap<String, NetworkAdapter>();
        this.tracker = tracking;
    }

    @Override
    public void setTokenTimeout(long tokenTimeoutMillis) {
        // Values below 100 are ignored and the previous timeout stays. For example, 50 keeps the
        // current value, and 250 sets 250.
        if (tokenTimeoutMillis < 100) {
            return;
        }
        this.tokenTimeoutMillis = tokenTimeoutMillis;
    }

    @Override
    public void registerAdapter(String networkName, DefaultNetworkAdapter adapter) {
        // Null or empty names are dropped silently.
        if (networkName != null && !networkName.isEmpty()) {
            adapters.put(networkName, adapter);
        }
    }

    @Override
    public ArrayList<ConfigInstance> fetchInstances(String gameId, String adUnitId, AdFormat format) {
        ArrayList<ConfigInstance> instances = new ArrayList<ConfigInstance>();

        // With no adapters, an empty list is returned without waiting.
        if (adapters.isEmpty()) {
            return instances;
        }

        // Collect header bidding tokens from all adapters, waiting no longer than the token timeout.
        ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();
        // One count per adapter: a token or an error counts it down.
        CountDownLatch latch = new CountDownLatch(adapters.size());

        for (Map.Entry<String, NetworkAdapter> entry : adapters.entrySet()) {
            NetworkAdapter adNetworkAdapter = entry.getValue();

            Enums.AdNetworkName name = adNetworkAdapter.getAdNetworkName();
            // Taken per adapter just before its fetch, so the elapsed time in an error message
            // counts from here.
            long startTime = SystemClock.elapsedRealtime();
            String logPrefix =
                    "Unable to retrieve header bidding token for ad network: "
                            + name
                            + ", adapterVersion: "
                            + MediationUtils.adapterVersion(name)
                            + ", sdkVersion: "
                            + MediationUtils.sdkVersion(name)
                            + ", adapterInitializationState: "
                            + adNetworkAdapter.getState().name()
                            + ", due to:";

            String id = entry.getKey();
            // One listener per adapter. It captures that adapter's id, start time and log prefix,
            // plus the shared latch and token map.
            AdapterTokenListener tokenListener = new AdapterTokenListener() {
                @Override
                public void onError(String message) {
                    long elapsedTime = MediationUtils.elapsedSince(startTime);

                    String msg = logPrefix + " " + message
                            + " Whole token fetch operation took "
                            + elapsedTime
                            + " ms.";
                    tracker.reportAdLoaded(
                            gameId,
                            adUnitId,
                            MediationUtils.toAdNetwork(adNetworkAdapter.getAdNetworkName()),
                            adNetworkAdapter.getState(),
                            msg,
                            elapsedTime);
                    latch.countDown();
                }

                @Override
                public void onTokenReceived(String token) {
                    // Stored under the registration id so the loop below can find the adapter
                    // again.
                    tokens.put(id, token);
                    latch.countDown();
                }
            };

            adNetworkAdapter.fetchToken(tokenListener, format, this.tokenTimeoutMillis);
        }

        try {
            // Returns when every adapter has counted down or the timeout passes, whichever comes
            // first. The boolean result is ignored, so a timeout just goes on with the tokens
            // gathered. For example, with three adapters and two tokens within 100 ms, the list
            // has two instances.
            latch.await(this.tokenTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and carries on with whatever tokens have arrived.
            Thread.currentThread().interrupt();
        }

        // Prepare the instance list with tokens received from each network.
        for (Map.Entry<String, String> token : tokens.entrySet()) {
            // Token keys are looked up in adapters, so they must be the same ids that were
            // registered through registerAdapter.
            NetworkAdapter adNetworkAdapter = adapters.get(token.getKey());

            // One instance per received token, filled from the adapter registered under the same
            // id.
            ConfigInstance instance = new ConfigInstance(
                    adNetworkAdapter.getAdNetworkName(),
                    tokens.get(token.getKey()),
                    adNetworkAdapter.getInitParameters(),
                    MediationUtils.adapterVersion(adNetworkAdapter.getAdNetworkName()),
                    MediationUtils.sdkVersion(adNetworkAdapter.getAdNetworkName()));
            instances.add(instance);
        }

        return instances;
    }
}
