/*
 * Robolectric tests of the splash screen: a three-second countdown that ends by starting
 * MainActivity, and a catalog download that fills SplashActivity's static catalog or, on failure,
 * shows a toast and leaves it empty. Download tests start a local CatalogServer or none, then poll
 * with waitFor until Volley's answer has been handled on the main looper.
 */
package com.evlavik.craft.mods.minecarftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.minecraft.freefire.max.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        // The catalog is a static list shared across tests, so each test starts it empty.
        SplashActivity.catalog = new ArrayList<>();
    }

    @Test
    public void countdownShowsSecondsThenOpensList() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView counter = splash.findViewById(R.id.counter);
        for (String expected : new String[] {"Starting in 3", "Starting in 2", "Starting in 1"}) {
            assertEquals(expected, counter.getText().toString());
            // Each simulated second on the paused main looper moves the countdown on by one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("Done", counter.getText().toString());
        assertEquals(0L, splash.secondsRemaining);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void catalogDownloadFillsTheList() throws Exception {
        // The server listens on the port from the catalog_url resource, so the app's own request
        // reaches it.
        HttpServer server = catalog.CatalogServer.start(catalogPort());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // First wait for the response to fill the catalog, then let the countdown's three
            // seconds pass so MainActivity is started.
            waitFor(() -> !SplashActivity.catalog.isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Built from the intent the splash started, so the list reads the downloaded catalog.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

            assertEquals(6, main.firstTabItems.size());
            AppItem dragon = main.firstTabItems.get(1);
            assertEquals(2, dragon.id);
            assertEquals("Dragon Addon", dragon.title);
            assertEquals("SkyForge", dragon.author);
            assertEquals(7.8f, dragon.fileSize, 0f);
            assertEquals(31500, dragon.downloadCount);
            assertEquals(1, dragon.sortOrder);
            // The thumbnail url is kept exactly as served.
            assertEquals("http://localhost:8347/2.png", dragon.thumbnailUrl);
            // a JSON null version arrives as the "null" string the list shows as no_version
            assertEquals("null", main.firstTabItems.get(2).version);
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedDownloadTellsTheUserAndTheListStillOpens() throws Exception {
        // No server is started here, so the request to the catalog url fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Could not load the catalog", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The list still opens after the countdown, with nothing in it.
        assertTrue(SplashActivity.catalog.isEmpty());

        // a body that is not a catalog is a failure too
        new SplashResponseListener(splash).onResponse("<html>busy</html>");
        // The listener toasts again, making two in all, and the catalog stays empty.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(SplashActivity.catalog.isEmpty());
    }

    private static int catalogPort() {
        // Reads the port out of the configured catalog url.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.catalog_url)).getPort();
    }

    // The request runs on Volley's threads and answers on the main looper
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 polls of 100 ms, about ten seconds, each idling the main looper so the
        // delivered response is handled.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never came true within the polls.
        assertTrue(condition.getAsBoolean());
    }
}
