/*
 * Checks that FacebookInitListener logs an Audience Network init result's message under the
 * FBAudienceNetwork tag; the lambda supplies that message as the result.
 */
package com.gartevia.Mediationad;

import static org.junit.Assert.assertEquals;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FallbackListenersTest {
    @Test
    public void facebookInitResultIsLogged() {
        new FacebookInitListener().onInitialized(() -> "Audience Network initialized");

        // Read back from the log that Robolectric captures.
        assertEquals("Audience Network initialized", ShadowLog.getLogsForTag("FBAudienceNetwork").get(0).msg);
    }
}
