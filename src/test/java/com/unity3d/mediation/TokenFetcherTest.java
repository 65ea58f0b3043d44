/*
 * Tests how TokenFetcher gathers header bidding tokens from network adapters, under Robolectric.
 * setUp points the DIAGNOSTICS endpoint of a fresh MediationServices at a MediationStandIn, so
 * diagnostic events can be read back by path, and tearDown stops it. Adapters enter either through
 * registerAdapter or straight into the adapters map. Each test then calls fetchInstances and
 * checks the instances, the reports or the elapsed time.
 */
package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdFormat;
import com.unity3d.mediation.instantiationservice.ConfigInstance;
import com.unity3d.mediation.mediationadapter.AdapterTokenListener;
import com.unity3d.mediation.standin.MediationStandIn;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenFetcherTest {
    private MediationStandIn standIn;
    private TokenFetcher fetcher;

    /** A network adapter whose token never comes. */
    static class SilentAdapter implements NetworkAdapter {
        @Override public AdapterInitializationState getState() { return AdapterInitializationState.UNINITIALIZED; }
        @Override public Enums.AdNetworkName getAdNetworkName() { return Enums.AdNetworkName.UNITY; }
        @Override public Map<String, String> getInitParameters() { return Collections.emptyMap(); }
        /**
         * The listener is never called, so neither a token nor an error reaches the fetcher, and
         * its wait can only end by timeout.
         */
        @Override public void fetchToken(AdapterTokenListener listener, AdFormat format, long tokenTimeoutMillis) { }
    }

    @Before
    public void setUp() throws Exception {
        standIn = new MediationStandIn(0);
        MediationServices services = new MediationServices(RuntimeEnvironment.getApplication());
        services.getHostNames().endpoints.put(Endpoints.Kind.DIAGNOSTICS, standIn.url);
        fetcher = services.tokenFetcher;
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Runs one fetch, requires that no instance comes back, and returns the elapsed wall time in
     * milliseconds, measured with the monotonic nanoTime clock.
     */
    private long timedFetch() {
        long start = System.nanoTime();
        assertTrue(fetcher.fetchInstances("unit-1", "game-1", AdFormat.INTERSTITIAL).isEmpty());
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
    }

    @Test
    public void eachRegisteredAdapterTimesOutAndIsReported() throws Exception {
        SdkContext context = new SdkContext(RuntimeEnvironment.getApplication());
        Sdk.InitializationResponse.AdapterClass unity =
                Sdk.InitializationResponse.AdapterClass.newBuilder().setAdnetworkName(Enums.AdNetworkName.UNITY).build();
        fetcher.registerAdapter("a", SdkInitializer.createAdapter(context, unity));
        fetcher.registerAdapter("b", SdkInitializer.createAdapter(context, unity));
        // Three registrations are made, yet the loop below reads exactly two timeout reports and
        // then expects nothing more.
        fetcher.registerAdapter("", SdkInitializer.createAdapter(context, unity));

        timedFetch();

        for (int i = 0; i < 2; i++) {
            // Each report is a DiagnosticEvent posted to /api/v1/diagnosticevent, and its message
            // must name a 100 ms timeout although this test sets none.
            DiagnosticEvent event = DiagnosticEvent.parseFrom(standIn.received("/api/v1/diagnosticevent").poll(5, TimeUnit.SECONDS));
            assertEquals("adLoaded", event.getName());
            assertTrue(event.getAttributesOrThrow("message").startsWith(
                    "Unable to retrieve header bidding token for ad network: UNITY, adapterVersion: 1.0.0, sdkVersion: 1.0.0, "
                            + "adapterInitializationState: UNINITIALIZED, due to: Token fetch timed out after 100 ms."));
        }
        // Any further report within 300 ms fails the test.
        assertEquals(null, standIn.received("/api/v1/diagnosticevent").poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void tokensThatArriveBecomeInstancesOfTheirNetworks() {
        fetcher.adapters.put("silent", new SilentAdapter());
        fetcher.adapters.put("answering", new SilentAdapter() {
            @Override public Enums.AdNetworkName getAdNetworkName() { return Enums.AdNetworkName.MINTEGRAL; }
            @Override public Map<String, String> getInitParameters() { return Map.of("appId", "42"); }
            // The token comes from another thread, so the fetcher cannot count on receiving it
            // during the fetchToken call itself.
            @Override public void fetchToken(AdapterTokenListener listener, AdFormat format, long tokenTimeoutMillis) {
                new Thread(() -> listener.onTokenReceived("token-1")).start();
            }
        });

        ArrayList<ConfigInstance> instances = fetcher.fetchInstances("unit-1", "game-1", AdFormat.INTERSTITIAL);

        // Only the answering adapter becomes an instance, carrying its own network, token and init
        // parameters.
        assertEquals(1, instances.size());
        assertEquals(Enums.AdNetworkName.MINTEGRAL, instances.get(0).adNetworkName);
        assertEquals("token-1", instances.get(0).token);
        assertEquals(Map.of("appId", "42"), instances.get(0).parameters);
    }

    @Test
    public void oneTimeoutIsSharedByAllAdaptersAndHasAFloor() {
        for (String id : new String[] {"a", "b", "c", "d", "e"}) {
            fetcher.adapters.put(id, new SilentAdapter());
        }

        // A requested 50 ms must still take at least 100 ms, the floor, and stay under 400 ms;
        // five waits of 100 ms one after another would take 500.
        fetcher.setTokenTimeout(50);
        long elapsed = timedFetch();
        assertTrue(elapsed + " ms", elapsed >= 100 && elapsed < 400);

        // At 250 ms, above the floor, the fetch takes at least 250 ms but under 1000, where five
        // waits in sequence would need 1250.
        fetcher.setTokenTimeout(250);
        elapsed = timedFetch();
        assertTrue(elapsed + " ms", elapsed >= 250 && elapsed < 1000);
    }
}
