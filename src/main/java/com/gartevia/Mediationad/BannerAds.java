package com.gartevia.Mediationad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;

/**
 * Static slots, one per network, so the handler that creates a banner and the one that releases it
 * share the same view. Each reload overwrites the field.
 */
public final class BannerAds {
   public static MaxAdView maxBanner;
   public static com.facebook.ads.AdView facebookBanner;
   public static AppLovinAdView appLovinBanner;
   public static IronSourceBannerLayout ironSourceBanner;
   public static AdView adMobBanner;
   public static Banner startAppBanner;
   public static AdManagerAdView adManagerBanner;
   public static BannerView unityBanner;
   /**
    * The "native_banner" flag the fallback AdMob requests pass to the Facebook adapter.
    */
   public static boolean nativeBanner;


    /**
     * Returns the anchored adaptive banner size for the full screen width, in the current
     * orientation.
     */
    public static AdSize getAdaptiveAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width is converted from pixels to dp and truncated. For example, 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Produce the banner ad size, given the desired width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
