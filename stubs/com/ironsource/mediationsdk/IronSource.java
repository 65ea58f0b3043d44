// Stand-in for ironSource's SDK facade (an ad service, not rebuilt): loads and shows reach no network and call back nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.ViewGroup;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL,
        BANNER
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
    }

    // Takes the banner off the screen for good.
    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroyed = true;
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    public static void loadInterstitial() {
    }

    public static void showInterstitial(String placementName) {
    }
}
