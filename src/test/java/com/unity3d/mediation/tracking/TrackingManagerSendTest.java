/*
 * Tests how tracking events leave the SDK. The first test sends one line-item event to a
 * MediationStandIn and checks each protobuf field against its source: the call's arguments, the
 * TrackingSession's configuration or SDK constants. The second points tracking at a stopped server
 * and diagnostics at a live one, expecting a single httpError report after the retries. The third
 * drives DefaultRetryManager directly with fake posts, counting attempts and outcomes.
 */
package com.unity3d.mediation.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.unity3d.mediation.Endpoints;
import com.unity3d.mediation.MediationServices;
import com.unity3d.mediation.deviceinfo.DeviceInfo;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.retrymanager.DefaultRetryManager;
import com.unity3d.mediation.standin.MediationStandIn;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvent;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import com.unity3d.mediation.tracking.v2.proto.TrackingEvents.LineItemEvent;
import com.unity3d.mediation.tracking.v2.proto.UsageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class TrackingManagerSendTest {

    @Test
    public void lineItemEventArrivesWithItsFields() throws Exception {
        MediationStandIn standIn = new MediationStandIn(0);
        MediationServices services = new MediationServices(RuntimeEnvironment.getApplication());
        services.getHostNames().endpoints.put(Endpoints.Kind.TRACKING, standIn.url);
        // The configuration supplies the fields the call lacks: placement name, A/B variant,
        // placement adapter version and waterfall id.
        Sdk.ConfigurationResponse config = Sdk.ConfigurationResponse.newBuilder()
                .setAdUnit(Sdk.ConfigurationResponse.AdUnit.newBuilder()
                        .setAdUnitName("Level end")
                        .setAbVariantId("ab-1")
                        .setAdapterVersion("4.1")
                        .setWaterfall(Sdk.ConfigurationResponse.Waterfall.newBuilder().setWaterfallId("wf-1")))
                .build();

        // Arguments in order: adapter version, network, session, ad network id, ad unit id,
        // waterfall request id, usage type, initialization request id and retry attempt, as the
        // asserts below map them.
        services.trackingReporter.onLineItemRequested("3.0", AdNetwork.UNITY, new TrackingSession(config),
                "unit-1", "placement-1", "request-1", Enums.UsageType.HEADER_BIDDING, "init-1", 2);

        // The event is read back from /api/v1/lineitemevent as a LineItemEvent; poll waits up to
        // 10 s for it.
        LineItemEvent event = LineItemEvent.parseFrom(
                standIn.received("/api/v1/lineitemevent").poll(10, TimeUnit.SECONDS));
        assertEquals(LineItemAction.LINE_ITEM_ACTION_AD_REQUESTED, event.getAction());
        assertEquals(Enums.Platform.ANDROID, event.getPlatform());
        assertEquals(DeviceInfo.SDK_VERSION, event.getSdkVersion());
        // The adapter name is the AdNetwork's name, while the adapter version comes from the call
        // and the placement adapter version from the configuration.
        assertEquals("UNITY", event.getAdapterName());
        assertEquals("3.0", event.getAdapterVersion());
        assertEquals("4.1", event.getPlacementAdapterVersion());
        assertEquals("unit-1", event.getAdNetworkId());
        assertEquals("placement-1", event.getAdUnitId());
        assertEquals("request-1", event.getWaterfallRequestId());
        assertEquals("Level end", event.getPlacementName());
        assertEquals("wf-1", event.getWaterfallId());
        assertEquals("ab-1", event.getAbVariantId());
        // The configuration's HEADER_BIDDING maps to the tracking enum's USAGE_TYPE_HEADER_BIDDER.
        assertEquals(UsageType.USAGE_TYPE_HEADER_BIDDER, event.getUsageType());
        assertEquals("init-1", event.getInitializationRequestId());
        assertEquals(2, event.getRetryAttempt());
        standIn.stop();
    }

    @Test
    public void failedSendIsReportedOnceAfterTheRetries() throws Exception {
        MediationStandIn standIn = new MediationStandIn(0);
        // Started and then stopped at once, this server leaves a url where nothing listens, so
        // every tracking post fails.
        MediationStandIn down = new MediationStandIn(0);
        down.stop();
        MediationServices services = new MediationServices(RuntimeEnvironment.getApplication());
        services.getHostNames().endpoints.put(Endpoints.Kind.TRACKING, down.url);
        services.getHostNames().endpoints.put(Endpoints.Kind.DIAGNOSTICS, standIn.url);
        services.getRetryManager().maxRetries = 2;

        services.trackingReporter.onInitializeCalled("game-1", "init-1");

        DiagnosticEvent event = DiagnosticEvent.parseFrom(
                standIn.received("/api/v1/diagnosticevent").poll(10, TimeUnit.SECONDS));
        assertEquals("httpError", event.getName());
        assertEquals("game-1", event.getAttributesOrThrow("userId"));
        // The report names the failed url and status code "0", since the post never got an HTTP
        // response.
        assertEquals(down.url + "/api/v1/initializationevent", event.getAttributesOrThrow("url"));
        assertEquals("0", event.getAttributesOrThrow("statusCode"));
        // No second httpError within 500 ms: the failure is reported once, not once per attempt.
        assertNull(standIn.received("/api/v1/diagnosticevent").poll(500, TimeUnit.MILLISECONDS));
        standIn.stop();
    }

    @Test
    public void retryManagerPostsAgainOnlyAfterFailuresUpToMaxRetries() {
        DefaultRetryManager retryManager = new DefaultRetryManager();
        retryManager.maxRetries = 2;
        List<Object> outcomes = new ArrayList<>();
        HttpClient.HttpCallback callback = new HttpClient.HttpCallback() {
            @Override
            public void onFailure(Exception e) {
                outcomes.add(e);
            }

            @Override
            public void onResponse(Response response) {
                outcomes.add("response");
            }
        };
        AtomicInteger posts = new AtomicInteger();
        // Each post counts itself and fails through the callback it receives; the user callback
        // gets only one outcome after three such posts, so the retry manager hands each post its
        // own callback and forwards only the final outcome.
        Function1<Object, Object> alwaysFails = c -> {
            posts.incrementAndGet();
            ((HttpClient.HttpCallback) c).onFailure(new IOException("down"));
            return Unit.INSTANCE;
        };
        retryManager.execute(alwaysFails, "task", callback);
        // maxRetries 2 means a first post plus two retries, 3 in all, and only the last failure
        // reaches the callback.
        assertEquals(3, posts.get());
        assertEquals(1, outcomes.size());

        posts.set(0);
        outcomes.clear();
        Function1<Object, Object> failsOnce = c -> {
            if (posts.incrementAndGet() == 1) {
                ((HttpClient.HttpCallback) c).onFailure(new IOException("down"));
            } else {
                ((HttpClient.HttpCallback) c).onResponse(null);
            }
            return Unit.INSTANCE;
        };
        retryManager.execute(failsOnce, "task", callback);
        // Success on the second post ends the retries: 2 posts, and the earlier failure is not
        // forwarded, leaving just "response".
        assertEquals(2, posts.get());
        assertEquals(List.of("response"), outcomes);
    }
}
