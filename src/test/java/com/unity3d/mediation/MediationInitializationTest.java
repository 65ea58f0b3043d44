/*
 * Tests SDK initialization against MediationStandIn servers, and holds two helpers the other tests
 * in the package use. await pumps the main looper until a condition holds or ten seconds pass.
 * servicesAt installs a new MediationServices as the static instance with its hosts set. The first
 * test checks that a successful answer updates the SDK's state, hosts, retry limit and token
 * adapters, and that listeners added before and after completion are each told once. The second
 * checks that an unreachable host fails queued listeners with NETWORK_ERROR and leaves the SDK
 * uninitialized with no pending listeners.
 */
package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.standin.MediationStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MediationInitializationTest {

    /**
     * Checks the deadline before each pump, so a condition that never becomes true fails with
     * "timed out" after about 10 seconds instead of hanging.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * A MediationServices instance whose instantiation, tracking and diagnostics hosts are the
     * given one, the way a run points the SDK at the stand-in.
     */
    public static MediationServices servicesAt(String host) {
        MediationServices services = new MediationServices(RuntimeEnvironment.getApplication());
        for (Endpoints.Kind kind : new Endpoints.Kind[] {Endpoints.Kind.INSTANTIATION, Endpoints.Kind.TRACKING, Endpoints.Kind.DIAGNOSTICS}) {
            services.getHostNames().endpoints.put(kind, host);
        }
        // MediationServices.initialize then acts on this instance, which is why the tests read
        // their results from the returned object.
        MediationServices.instance = services;
        return services;
    }

    static final class Listener implements IInitializationListener {
        /**
         * Counts completions instead of setting a flag, so a test can show a listener was told
         * exactly once.
         */
        volatile int completed;
        volatile SdkInitializationError error;

        @Override
        public void onInitializationComplete() {
            completed++;
        }

        @Override
        public void onInitializationFailed(SdkInitializationError error, String message) {
            this.error = error;
        }
    }

    @Test
    public void initializationAppliesTheAnswerAndTellsQueuedThenImmediateListeners() throws Exception {
        MediationStandIn standIn = new MediationStandIn(2, Enums.AdNetworkName.UNITY);
        // before serves every host until initialization, and only INSTANTIATION is repointed to
        // standIn. The asserts below show the answer moves TRACKING and DIAGNOSTICS to standIn's
        // url, and the constructor argument 2 reappears as the retry manager's maxRetries.
        MediationStandIn before = new MediationStandIn(0);
        MediationServices services = servicesAt(before.url);
        services.getHostNames().endpoints.put(Endpoints.Kind.INSTANTIATION, standIn.url);
        Listener queued = new Listener();
        services.sdkInitializer.addInitListener(queued);

        MediationServices.initialize(RuntimeEnvironment.getApplication(), "game-1");
        await(() -> queued.completed == 1);
        before.stop();

        Sdk.InitializationRequest request =
                Sdk.InitializationRequest.parseFrom(standIn.received("/v1/initialization").poll());
        assertEquals("game-1", request.getGameId());
        assertEquals(services.sdkInitializer.getInstallationId(), request.getInitializationRequestId());
        assertEquals(InitializationState.INITIALIZED, services.sdkInitializer.initState.get());
        assertEquals(standIn.url, services.getHostNames().endpoints.get(Endpoints.Kind.TRACKING));
        assertEquals(standIn.url, services.getHostNames().endpoints.get(Endpoints.Kind.DIAGNOSTICS));
        assertEquals(2, services.getRetryManager().maxRetries);
        assertTrue(services.tokenFetcher.adapters.containsKey("UNITY"));

        Listener immediate = new Listener();
        // A listener added after INITIALIZED is called synchronously inside addInitListener, and
        // the queued listener is not called again.
        services.sdkInitializer.addInitListener(immediate);
        assertEquals(1, immediate.completed);
        assertEquals(1, queued.completed);
        standIn.stop();
    }

    @Test
    public void initializationFailureTellsQueuedListenersNetworkError() throws Exception {
        // down is stopped right after starting, so its url names a host that nothing listens on.
        MediationStandIn down = new MediationStandIn(0);
        down.stop();
        MediationServices services = servicesAt(down.url);
        Listener queued = new Listener();
        services.sdkInitializer.addInitListener(queued);

        MediationServices.initialize(RuntimeEnvironment.getApplication(), "game-1");
        await(() -> queued.error != null);

        assertEquals(SdkInitializationError.NETWORK_ERROR, queued.error);
        assertEquals(0, queued.completed);
        assertEquals(InitializationState.UNINITIALIZED, services.sdkInitializer.initState.get());
        // After the failure is reported, the pending list is empty, so no listener stays queued
        // from this attempt.
        assertTrue(services.sdkInitializer.pendingListeners.isEmpty());
    }
}
