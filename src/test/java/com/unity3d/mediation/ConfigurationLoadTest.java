package com.unity3d.mediation;

import static com.unity3d.mediation.MediationInitializationTest.await;
import static com.unity3d.mediation.MediationInitializationTest.servicesAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.standin.MediationStandIn;
import com.unity3d.mediation.tracking.v2.proto.AdUnitAction;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.AdUnitEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationLoadTest {

    static final class Listener implements AdLoadListener {
        /**
         * Volatile, so the await loop sees an error written by whichever thread delivers the
         * callback.
         */
        volatile LoadError error;

        @Override
        public void onLoadSuccess() {
        }

        @Override
        public void onLoadFailed(LoadError error, String message) {
            this.error = error;
        }
    }

    /**
     * Initializes against a stand-in whose waterfalls have no line items, then loads an
     * interstitial.
     */
    static Listener load(MediationStandIn standIn, Runnable beforeLoad, InterstitialAd[] ad) throws Exception {
        MediationServices services = servicesAt(standIn.url);
        MediationServices.initialize(RuntimeEnvironment.getApplication(), "game-1");
        await(() -> services.sdkInitializer.initState.get() == InitializationState.INITIALIZED);
        // The hook runs only after initialization has finished, so its endpoint changes affect the
        // load and not the initialization request.
        beforeLoad.run();
        // No advertising id service here: Robolectric would otherwise connect with a null binder
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad[0] = new InterstitialAd(activity, "unit-1");
        Listener listener = new Listener();
        ad[0].load(listener);
        // This waits only for a failure. A successful load never sets error, so await would fail
        // with "timed out" after 10 seconds.
        await(() -> listener.error != null);
        return listener;
    }

    static Set<AdUnitAction> adUnitActions(MediationStandIn standIn, int count) throws Exception {
        Set<AdUnitAction> actions = new HashSet<>();
        // Takes exactly count events, each waited for up to 10 seconds, and keeps only their
        // distinct actions. Any later events left in the queue are not checked.
        LinkedBlockingQueue<byte[]> events = standIn.received("/api/v1/adunitevent");
        for (int i = 0; i < count; i++) {
            actions.add(AdUnitEvent.parseFrom(events.poll(10, TimeUnit.SECONDS)).getAction());
        }
        return actions;
    }

    @Test
    public void failedConfigurationRequestEndsInNetworkError() throws Exception {
        // down is started and then stopped at once, so its url names a host that no longer
        // answers. The hook routes only INSTANTIATION there, so initialization succeeds on standIn
        // while the load's configuration request fails.
        MediationStandIn standIn = new MediationStandIn(0);
        MediationStandIn down = new MediationStandIn(0);
        down.stop();
        InterstitialAd[] ad = new InterstitialAd[1];
        Listener listener = load(standIn, () -> MediationServices.instance.getHostNames().endpoints
                .put(Endpoints.Kind.INSTANTIATION, down.url), ad);

        assertEquals(LoadError.NETWORK_ERROR, listener.error);
        assertEquals(AdState.UNLOADED, ad[0].getAdState());
        // Of the three events read, one must be the configuration-request failure.
        assertTrue(adUnitActions(standIn, 3).contains(AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED));
        standIn.stop();
    }
}
