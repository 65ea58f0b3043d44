/*
 * Robolectric tests of how native ads reach a RelativeLayout container set as the content of a
 * freshly built Activity. A FAN native error makes NativeAdHandler attach an AppLovin MREC view to
 * the container. A later AdMob native delivered to NativeLoadListener detaches that view and
 * leaves a single NativeAdView. State passes between the handlers and the tests through the static
 * AdCache fields appLovinAdView, admobNativeAd and fanNativeAd. AdMobAd is a NativeAd subclass
 * that returns fixed strings and records calls to destroy.
 */
package com.gartevia.Mediationad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.minecraft.freefire.max.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeFallbackTest {
    private Activity activity;
    private RelativeLayout container;

    @Before
    public void setUp() {
        // Each test builds a new activity and container, so the child counts the tests check
        // always start from an empty container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new RelativeLayout(activity);
        activity.setContentView(container);
    }

    static final class AdMobAd extends NativeAd {
        final String headline;
        /**
         * Set by destroy, so a test can tell whether the listener released an earlier ad.
         */
        boolean destroyed;

        AdMobAd(String headline) {
            this.headline = headline;
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public String getBody() {
            return "Body";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /**
     * Casts the view with the given id under root to TextView. If the id is missing
     * (NullPointerException) or names another view type (ClassCastException), the test fails
     * instead of reading text.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fanErrorAddsAppLovinMrecAndAdMobNativeReleasesIt() {
        com.facebook.ads.NativeAd fanAd = new com.facebook.ads.NativeAd(activity, "fan-unit");
        // The handler is given the network string "APPLOVIN-D" and the zone. The assertions below
        // show it publishes the new MREC through AdCache.appLovinAdView and attaches it to the
        // container with zone id "zone".
        new NativeAdHandler(activity, container, "APPLOVIN-D", "zone").onError(fanAd, new AdError(1001, "No fill"));
        AppLovinAdView mrec = AdCache.appLovinAdView;
        assertSame(container, mrec.getParent());
        assertEquals("zone", mrec.getZoneId());

        AdMobAd admobAd = new AdMobAd("Headline");
        // This is a separate listener on the same container. After its load the MREC has no
        // parent, the container holds only the AdMob view, and the loaded ad is stored in
        // AdCache.admobNativeAd.
        new NativeLoadListener("APPLOVIN-D", activity, container).onNativeAdLoaded(admobAd);

        assertNull(mrec.getParent());
        assertEquals(1, container.getChildCount());
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        assertEquals("Headline", text(view, R.id.ad_headline));
        assertEquals("Install", text(view, R.id.ad_call_to_action));
        assertSame(admobAd, AdCache.admobNativeAd);
    }

    @Test
    public void adMobNativeReplacesTheContainersViews() {
        NativeLoadListener listener = new NativeLoadListener("ADMOB", activity, container);
        // This extra child shows that a load clears the container rather than appending to it.
        container.addView(new TextView(activity));
        AdMobAd first = new AdMobAd("First");
        AdMobAd second = new AdMobAd("Second");

        listener.onNativeAdLoaded(first);
        listener.onNativeAdLoaded(second);

        // The second load destroys the first ad but not itself, and the container ends with one
        // view whose headline is "Second".
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
        assertEquals(1, container.getChildCount());
        assertEquals("Second", text(container.getChildAt(0), R.id.ad_headline));
    }

    @Test
    public void fanAdIsRenderedOnlyWhenItIsTheCachedOne() {
        com.facebook.ads.NativeAd cached = new com.facebook.ads.NativeAd(activity, "fan-unit") {
            @Override
            public String getAdvertiserName() {
                return "Advertiser";
            }

            @Override
            public boolean hasCallToAction() {
                return false;
            }
        };
        AdCache.fanNativeAd = cached;
        NativeAdHandler handler = new NativeAdHandler(activity, container, "ADMOB", "unit");

        // An ad that is not the one stored in AdCache.fanNativeAd adds nothing to the container.
        handler.onAdLoaded(new com.facebook.ads.NativeAd(activity, "other-unit"));
        assertEquals(0, container.getChildCount());

        handler.onAdLoaded(cached);
        assertEquals(1, container.getChildCount());
        LinearLayout view = (LinearLayout) container.getChildAt(0);
        assertEquals("Advertiser", text(view, R.id.native_ad_title));
        // Because hasCallToAction returns false, the call-to-action view is made INVISIBLE, not
        // GONE. The ad-choices container receives an AdOptionsView as its first child.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.native_ad_call_to_action).getVisibility());
        LinearLayout adChoices = view.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
    }
}
