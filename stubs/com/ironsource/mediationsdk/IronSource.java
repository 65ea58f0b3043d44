// Stand-in for ironSource's SDK facade (an ad service, not rebuilt): loads and shows reach no network and call back nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL,
        OFFERWALL
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
    }

    public static void loadInterstitial() {
    }

    public static void showInterstitial(String placementName) {
    }
}
