/*
 * Robolectric tests of the interstitial fallback listeners and loaders, which share ads through
 * static fields of InterstitialAds. Each test plants an ad there, fires one listener callback and
 * checks what was shown, loaded, stored or replaced; the last also runs Unity mediation against a
 * local MediationStandIn so a load can complete.
 */
package com.gartevia.Mediationad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.startapp.sdk.adsbase.Ad;
import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.AdState;
import com.unity3d.mediation.MediationInitializationTest;
import com.unity3d.mediation.MediationServices;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.standin.MediationStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InterstitialFallbackTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void appLovinHiddenShowsFacebookThenLoadsTheNext() {
        boolean[] shown = {false};
        // The overrides report the ad as loaded and record show() in the array.
        com.facebook.ads.InterstitialAd loaded = new com.facebook.ads.InterstitialAd(activity, "fan-unit") {
            @Override
            public boolean isAdLoaded() {
                return true;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        };
        InterstitialAds.facebookInterstitial = loaded;

        // With FACEBOOK as the fallback, hiding the AppLovin ad shows the loaded Facebook
        // interstitial and then puts a new one in the static field.
        new InterstitialDisplayListener(activity, "FACEBOOK", "fan-unit", "placement").adHidden(new AppLovinAd() {
        });

        assertTrue(shown[0]);
        assertNotNull(InterstitialAds.facebookInterstitial);
        assertNotSame(loaded, InterstitialAds.facebookInterstitial);
    }

    @Test
    public void adManagerLoadResultIsStoredThenCleared() {
        AdManagerInterstitialAd ad = new AdManagerInterstitialAd() {
            @Override
            public void show(Activity activity) {
            }
        };
        AdManagerLoadCallback callback = new AdManagerLoadCallback();

        // A successful load stores the ad in InterstitialAds; a later failure clears it to null.
        callback.onAdLoaded(ad);
        assertSame(ad, InterstitialAds.adManagerInterstitial);
        callback.onAdFailedToLoad(new LoadAdError("No fill"));
        assertNull(InterstitialAds.adManagerInterstitial);
    }

    /**
     * A MaxInterstitialAd with a fixed ready flag whose show and load only count calls.
     */
    static final class CountingMax extends MaxInterstitialAd {
        final boolean ready;
        int shows;
        int loads;

        CountingMax(Activity activity, boolean ready) {
            super("max-unit", activity);
            this.ready = ready;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void showAd() {
            shows++;
        }

        @Override
        public void loadAd() {
            loads++;
        }
    }

    @Test
    public void maxIsShownOnlyWhenReadyAndUnityFailureAlsoReloadsIt() {
        UnityInterstitialShowListener unity = new UnityInterstitialShowListener(activity, "APPLOVIN-M", "max-unit");
        InterstitialAdDisplayListener startApp = new InterstitialAdDisplayListener(activity, "APPLOVIN-M", "max-unit");
        // Rows are not ready, then ready: a Unity show failure loads Max every time and shows it
        // only when ready, while StartApp's adNotDisplayed shows it when ready and never loads it.
        int[][] expected = {{0, 1, 0, 0}, {1, 1, 1, 0}}; // Unity shows, loads; StartApp shows, loads
        for (int ready = 0; ready < 2; ready++) {
            CountingMax max = new CountingMax(activity, ready == 1);
            // Both listeners find the Max ad through this static field.
            InterstitialAds.maxInterstitial = max;
            unity.onUnityAdsShowFailure("video", UnityAds.UnityAdsShowError.NOT_READY, "not ready");
            int unityShows = max.shows, unityLoads = max.loads;
            // Counts are taken and reset between the two calls so each listener is measured alone.
            max.shows = max.loads = 0;
            startApp.adNotDisplayed(new Ad());
            assertEquals(String.valueOf(ready), expected[ready][0], unityShows);
            assertEquals(expected[ready][1], unityLoads);
            assertEquals(expected[ready][2], max.shows);
            assertEquals(expected[ready][3], max.loads);
        }
    }

    @Test
    public void unityLoadWaitsForInitializationAndAppLovinHiddenShowsIt() throws Exception {
        // A MediationStandIn on port 0 for the UNITY network; servicesAt points the mediation
        // services at its url.
        MediationStandIn standIn = new MediationStandIn(0, Enums.AdNetworkName.UNITY);
        // Makes binding to the advertising id service action fail under Robolectric.
        shadowOf(activity.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        MediationInitializationTest.servicesAt(standIn.url);

        // Loading before initialize leaves the new Unity interstitial unloaded; it loads only once
        // MediationServices.initialize has run.
        InterstitialAds.loadNext(activity, "UNITY", "placement", "unit-1");
        com.unity3d.mediation.InterstitialAd first = InterstitialAds.unityInterstitial;
        assertEquals(AdState.UNLOADED, first.adStateHolder.getAdState());
        MediationServices.initialize(activity, "game-1");
        awaitLoaded(first);

        // With UNITY as the fallback, hiding the AppLovin ad clears the first Unity ad's loaded ad
        // and puts a new interstitial in the static field, which then loads too.
        new InterstitialDisplayListener(activity, "UNITY", "unit-1", "placement").adHidden(new AppLovinAd() {
        });
        assertNull(first.loadedAd.get());
        assertNotSame(first, InterstitialAds.unityInterstitial);
        awaitLoaded(InterstitialAds.unityInterstitial);
        standIn.stop();
    }

    private static void awaitLoaded(com.unity3d.mediation.InterstitialAd ad) throws InterruptedException {
        // Up to 1000 polls of 10 ms, about ten seconds, idling the main looper so load callbacks
        // posted there run.
        for (int i = 0; i < 1000 && ad.adStateHolder.getAdState() != AdState.LOADED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(AdState.LOADED, ad.adStateHolder.getAdState());
    }
}
