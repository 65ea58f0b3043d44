package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.mediation.ad.AdLoadListener;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.standin.MediationStandIn;
import com.unity3d.mediation.tracking.v2.proto.AdUnitAction;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.AdUnitEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoadTest {
    private MediationStandIn standIn;
    private Activity activity;

    /** Every callback as "name[:error]:message", "@main" when it ran on the main thread. */
    static final class Recorder implements AdLoadListener, IInterstitialAdShowListener {
        /**
         * A CopyOnWriteArrayList lets callbacks on other threads append while the test thread
         * reads the list in idleUntil.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        private void add(String event) {
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
        }

        @Override public void onLoadSuccess() { add("loaded"); }
        @Override public void onLoadFailed(LoadError error, String message) { add("failed:" + error + ":" + message); }
        @Override public void onInterstitialShowed(InterstitialAd ad) { add("showed"); }
        @Override public void onInterstitialClicked(InterstitialAd ad) { add("clicked"); }
        @Override public void onInterstitialClosed(InterstitialAd ad) { add("closed"); }
        @Override public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message) {
            add("showFailed:" + error + ":" + message);
        }
    }

    /**
     * Alternates running queued main-looper work with 10 ms sleeps, for at most 1000 rounds, then
     * fails if the condition still does not hold. The sleeps give work on other threads time to
     * progress.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private InterstitialAd initializedAd(Enums.AdNetworkName... networks) throws Exception {
        standIn = new MediationStandIn(0, networks);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A device without the advertising identifier service.
        shadowOf(activity.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        MediationServices services = MediationInitializationTest.servicesAt(standIn.url);
        MediationServices.initialize(activity, "game-1");
        idleUntil(() -> services.sdkInitializer.initState.get() == InitializationState.INITIALIZED);
        return new InterstitialAd(activity, "unit-1");
    }

    /**
     * Takes the shared base controller type, so interstitial, rewarded and banner units can all
     * use it. It returns as soon as any callback has been recorded.
     */
    private static Recorder loaded(BaseAdController<?, ?, ?> ad) throws InterruptedException {
        Recorder recorder = new Recorder();
        ad.load(recorder);
        idleUntil(() -> !recorder.events.isEmpty());
        return recorder;
    }

    @After
    public void tearDown() {
        MediationServices.instance = null;
        if (standIn != null) {
            standIn.stop();
        }
    }

    @Test
    public void loadFillsFromTheConfiguredWaterfallThenShows() throws Exception {
        InterstitialAd ad = initializedAd(Enums.AdNetworkName.UNITY);

        Recorder recorder = loaded(ad);

        // Exactly one callback arrives, on the main thread. The ad records UNITY as its adapter
        // and TRADITIONAL as its usage type.
        assertEquals(List.of("loaded@main"), recorder.events);
        assertEquals(AdState.LOADED, ad.getAdState());
        assertEquals(AdNetwork.UNITY, ad.adapterRef.get());
        assertEquals(Enums.UsageType.TRADITIONAL, ad.usageType.get());
        // The configuration request ties the load to game-1, unit-1 and the INTERSTITIAL format.
        // It also carries this ad's requestId, uses the installation id as its initialization
        // request id, and counts this as request 1.
        Sdk.ConfigurationRequest request = Sdk.ConfigurationRequest.parseFrom(standIn.received("/v1/configuration").poll());
        assertEquals("game-1", request.getGameId());
        assertEquals("unit-1", request.getAdUnitId());
        assertEquals(Enums.AdUnitFormat.INTERSTITIAL, request.getAdUnitFormat());
        assertEquals(ad.requestId.get(), request.getRequestId());
        assertEquals(MediationServices.instance.sdkInitializer.getInstallationId(), request.getInitializationRequestId());
        assertEquals(1, request.getRequestCount());

        ad.show(recorder);
        // show completes synchronously here: showed and closed are both recorded when it returns,
        // and the ad is UNLOADED again.
        assertEquals(List.of("loaded@main", "showed@main", "closed@main"), recorder.events);
        assertEquals(AdState.UNLOADED, ad.getAdState());
        // The load's and show's ad-unit events carry the ad unit and the request in the same fields.
        Set<AdUnitAction> actions = new HashSet<>();
        // For each of the four events, placementId holds the ad unit id "unit-1" and adUnitId
        // holds this load's requestId. The action name serves as the assertion message.
        for (int i = 0; i < 4; i++) {
            AdUnitEvent event = AdUnitEvent.parseFrom(standIn.received("/api/v1/adunitevent").poll(10, TimeUnit.SECONDS));
            actions.add(event.getAction());
            assertEquals(event.getAction().name(), "unit-1", event.getPlacementId());
            assertEquals(event.getAction().name(), ad.requestId.get(), event.getAdUnitId());
        }
        assertEquals(Set.of(AdUnitAction.AD_UNIT_ACTION_LOAD_CALLED, AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUESTED,
                AdUnitAction.AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS, AdUnitAction.AD_UNIT_ACTION_SHOW_CALLED), actions);
    }

    @Test
    public void rewardedAndBannerUnitsLoadThroughTheirWaterfallsAndRewardedShows() throws Exception {
        initializedAd(Enums.AdNetworkName.UNITY);
        // Both units reuse the initialized services, and no interstitial is loaded. The
        // configuration requests are therefore only these two, in load order.
        RewardedAd rewarded = new RewardedAd(activity, "unit-2");
        BannerAd banner = new BannerAd(activity, "unit-3", new BannerAdViewSize(320, 50));

        assertEquals(List.of("loaded@main"), loaded(rewarded).events);
        assertEquals(List.of("loaded@main"), loaded(banner).events);
        List<Enums.AdUnitFormat> formats = new ArrayList<>();
        for (byte[] body : standIn.received("/v1/configuration")) {
            formats.add(Sdk.ConfigurationRequest.parseFrom(body).getAdUnitFormat());
        }
        assertEquals(List.of(Enums.AdUnitFormat.REWARDED, Enums.AdUnitFormat.BANNER), formats);

        List<String> shown = new ArrayList<>();
        // This show overload takes a two-argument failure callback and an AdapterAdListener. The
        // lambda records a failure, which the assertion below rules out.
        rewarded.show((error, message) -> shown.add("failed"), new AdapterAdListener() {
            @Override public void onShown() { shown.add("shown"); }
            @Override public void onClosed() { shown.add("closed"); }
        });
        assertEquals(List.of("shown", "closed"), shown);
        assertEquals(AdState.UNLOADED, rewarded.getAdState());
    }

    @Test
    public void lineItemWithoutAdapterIsSkipped() throws Exception {
        // The waterfall is tried in order: the VUNGLE line item is passed over and UNITY fills.
        InterstitialAd ad = initializedAd(Enums.AdNetworkName.VUNGLE, Enums.AdNetworkName.UNITY);

        assertEquals(List.of("loaded@main"), loaded(ad).events);
        assertEquals(AdNetwork.UNITY, ad.adapterRef.get());
    }

    @Test
    public void waterfallWithNoFilledItemIsNoFill() throws Exception {
        // Neither line item fills, so the load fails with NO_FILL and the state returns to
        // UNLOADED.
        InterstitialAd ad = initializedAd(Enums.AdNetworkName.MINTEGRAL, Enums.AdNetworkName.VUNGLE);

        assertEquals(List.of("failed:NO_FILL:No line item filled!@main"), loaded(ad).events);
        assertEquals(AdState.UNLOADED, ad.getAdState());
    }

    @Test
    public void loadWhileLoadingLoadedOrShowing() throws Exception {
        InterstitialAd ad = initializedAd(Enums.AdNetworkName.UNITY);
        Recorder first = new Recorder();
        Recorder whileLoading = new Recorder();
        ad.load(first);
        // A second load while the first is pending fails immediately, before any looper work is
        // run.
        ad.load(whileLoading);
        assertEquals(List.of("failed:AD_UNIT_LOADING:You cannot call load on a currently loading ad. "
                + "AdUnit with adUnitId: unit-1 is currently being loaded.@main"), whileLoading.events);

        idleUntil(() -> !first.events.isEmpty());
        Recorder whileLoaded = new Recorder();
        // Loading an ad that is already loaded reports success synchronously.
        ad.load(whileLoaded);
        assertEquals(List.of("loaded@main"), whileLoaded.events);

        // The state is set to SHOWING directly, because no show is running, so that load takes its
        // showing branch.
        ad.adStateHolder.setAdState(AdState.SHOWING);
        Recorder whileShowing = new Recorder();
        ad.load(whileShowing);
        assertEquals(List.of("failed:AD_UNIT_SHOWING:You cannot call load on a currently showing ad. "
                + "AdUnit with adUnitId: unit-1 is currently showing.@main"), whileShowing.events);
    }

    @Test
    public void showBeforeLoadIsAdNotLoaded() throws Exception {
        InterstitialAd ad = initializedAd(Enums.AdNetworkName.UNITY);
        Recorder recorder = new Recorder();

        // A show before any load fails synchronously with AD_NOT_LOADED and leaves the state
        // UNLOADED.
        ad.show(recorder);

        assertEquals(List.of("showFailed:AD_NOT_LOADED:Must load AdUnit before showing. "
                + "Ad with adUnitId: unit-1 is currently not loaded.@main"), recorder.events);
        assertEquals(AdState.UNLOADED, ad.getAdState());
    }
}
