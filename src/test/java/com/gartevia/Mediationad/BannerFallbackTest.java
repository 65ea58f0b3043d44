/*
 * Robolectric tests of the banner fallback listeners: a listener built with a network name and
 * unit adds that network's banner to its container when its own banner fails. On a later load the
 * fallback must be detached, apart from STARTAPP, whose banner stays but is hidden, and IRON,
 * which is not checked. BannerHandler, BannerAdReloader, BannerAdListener, BannerAdListener2 and
 * IronSourceBannerListener are each driven through a failure then a load.
 */
package com.gartevia.Mediationad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerFallbackTest {
    private Activity activity;
    private RelativeLayout container;

    @Before
    public void setUp() {
        // A bare Activity hosts the views; each test adds banners to container or to fresh layouts
        // of its own.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void unityFailureAddsMaxBannerAndUnityLoadReleasesIt() {
        // Unity banner events drive this handler; APPLOVIN-M names the fallback network and
        // max-unit its unit.
        BannerHandler handler = new BannerHandler(activity, container, "APPLOVIN-M", "max-unit");
        BannerView unityBanner = new BannerView(activity, "unity-banner", new UnityBannerSize(320, 50));

        handler.onBannerFailedToLoad(unityBanner, new BannerErrorInfo("No fill"));
        // The handler publishes the fallback it created in the static maxBanner field of
        // BannerAds.
        MaxAdView fallback = BannerAds.maxBanner;
        assertSame(container, fallback.getParent());
        // 50 dp on a phone.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), fallback.getLayoutParams().height);

        handler.onBannerLoaded(unityBanner);
        assertNull(fallback.getParent());
        // The container began empty, so the handler itself added the Unity banner and now holds
        // only that one.
        assertEquals(1, container.getChildCount());
        assertSame(unityBanner, container.getChildAt(0));
    }

    @Test
    public void appLovinResultsAddAndReleaseEveryNetworksBanner() {
        // Each fallback network name paired with the banner view class the reloader must create
        // for it.
        Object[][] cases = {
                {"GOOGLE-ADS", AdManagerAdView.class},
                {"ADMOB", AdView.class},
                {"IRON", IronSourceBannerLayout.class},
                {"FACEBOOK", com.facebook.ads.AdView.class},
                {"APPLOVIN-M", MaxAdView.class},
                {"UNITY", BannerView.class},
                {"STARTAPP", Banner.class},
        };
        AppLovinAd ad = new AppLovinAd() {
        };
        for (Object[] c : cases) {
            String network = (String) c[0];
            // A fresh container per network keeps each case's child count independent.
            RelativeLayout box = new RelativeLayout(activity);
            BannerAdReloader reloader = new BannerAdReloader(activity, box, network, "unit");

            reloader.failedToReceiveAd(204);
            assertEquals(network, 1, box.getChildCount());
            View banner = box.getChildAt(0);
            assertSame(network, c[1], banner.getClass());

            reloader.adReceived(ad);
            // STARTAPP's banner stays attached but hidden, IRON's parent is left unchecked, and
            // every other banner must be detached.
            if (network.equals("STARTAPP")) {
                assertSame(box, banner.getParent());
                assertEquals(View.GONE, banner.getVisibility());
            } else if (!network.equals("IRON")) {
                assertNull(network, banner.getParent());
            }
        }

        // A name with no case leaves the container as it was.
        BannerAdReloader unknown = new BannerAdReloader(activity, container, "APPLOVIN-D", "unit");
        unknown.failedToReceiveAd(204);
        unknown.adReceived(ad);
        // APPLOVIN-D has no case in the reloader, so neither call adds a view.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void googleStartAppAndIronSourceFailuresAddABannerThatTheirLoadReleases() {
        RelativeLayout[] boxes = {new RelativeLayout(activity), new RelativeLayout(activity), new RelativeLayout(activity)};
        // Each listener class fixes which event it receives, while the name picks the fallback:
        // FACEBOOK adds a Facebook AdView, ADMOB a Google AdView and APPLOVIN-M a MaxAdView.
        BannerAdListener google = new BannerAdListener(activity, boxes[0], "FACEBOOK", "unit");
        BannerAdListener2 startApp = new BannerAdListener2(activity, boxes[1], "ADMOB", "unit");
        IronSourceBannerListener ironSource = new IronSourceBannerListener(activity, boxes[2], "APPLOVIN-M", "unit");

        google.onAdFailedToLoad(new LoadAdError("No fill"));
        // The StartApp failure callback is called with null and must not need the ad.
        startApp.onFailedToReceiveAd(null);
        ironSource.onBannerAdLoadFailed(new IronSourceError(606, "No fill"));
        Class<?>[] expected = {com.facebook.ads.AdView.class, AdView.class, MaxAdView.class};
        View[] banners = new View[3];
        for (int i = 0; i < 3; i++) {
            assertEquals(1, boxes[i].getChildCount());
            banners[i] = boxes[i].getChildAt(0);
            assertSame(expected[i], banners[i].getClass());
        }

        google.onAdLoaded();
        startApp.onReceiveAd(null);
        ironSource.onBannerAdLoaded();
        for (int i = 0; i < 3; i++) {
            // After each listener's own network loads, its fallback banner is detached.
            assertNull(expected[i].getName(), banners[i].getParent());
        }

        // The direct AppLovin banner loads the configured zone.
        new IronSourceBannerListener(activity, container, "APPLOVIN-D", "zone").onBannerAdLoadFailed(new IronSourceError(606, "No fill"));
        // Unlike BannerAdReloader, this listener handles APPLOVIN-D, adding an AppLovinAdView
        // whose zone id is the unit string.
        assertEquals("zone", ((AppLovinAdView) container.getChildAt(0)).getZoneId());
    }

    @Test
    public void startAppBannerIsHiddenNotDestroyed() {
        BannerHandler handler = new BannerHandler(activity, container, "STARTAPP", "unit");
        BannerView unityBanner = new BannerView(activity, "unity-banner", new UnityBannerSize(320, 50));

        handler.onBannerFailedToLoad(unityBanner, new BannerErrorInfo("No fill"));
        Banner startAppBanner = BannerAds.startAppBanner;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startAppBanner.getLayoutParams();
        // The StartApp fallback is centred horizontally in the RelativeLayout.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);

        handler.onBannerLoaded(unityBanner);
        // When Unity loads, the StartApp banner stays in the container with visibility GONE, and
        // the Unity banner is added beside it.
        assertSame(container, startAppBanner.getParent());
        assertEquals(View.GONE, startAppBanner.getVisibility());
        assertTrue(container.indexOfChild(unityBanner) >= 0);
    }
}
