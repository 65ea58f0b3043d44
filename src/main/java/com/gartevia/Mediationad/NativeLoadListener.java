/*
 * Receives a loaded AdMob native ad, releases what the other network left in AdCache, and shows
 * the new ad in container using the admob_big_native_white layout. The previous AdMob native ad is
 * destroyed on every load, before the network-specific cleanup runs.
 */
package com.gartevia.Mediationad;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.minecraft.freefire.max.R;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

public final class NativeLoadListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final String network;
    public final Activity activity;
    public final RelativeLayout container;

    public NativeLoadListener(String network, Activity activity, RelativeLayout container) {
        this.network = network;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(final com.google.android.gms.ads.nativead.NativeAd admobNativeAd) {
        final com.google.android.gms.ads.nativead.NativeAd previousAd = AdCache.admobNativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }

        // network picks which other cached ad is released; ADMOB and unmatched values release
        // nothing more, and a null value throws NullPointerException.
        switch (network) {

            case "APPLOVIN-M":
                // Clean up any pre-existing native ad to prevent memory leaks.
                final MaxAd maxAd = AdCache.maxAd;
                if (maxAd != null) {
                    // maxNativeAdLoader must be non-null whenever AdCache.maxAd is set, since the
                    // ad is destroyed through its loader.
                    AdCache.maxNativeAdLoader.destroy(maxAd);
                }
                break;


            case "IRON":
                final IronSourceBannerLayout ironSourceBanner = AdCache.ironSourceBanner;
                if (ironSourceBanner != null) {
                    ironSourceBanner.isDestroyed();
                }
                break;


            case "APPLOVIN-D":
                final AppLovinAdView appLovinAdView = AdCache.appLovinAdView;
                if (appLovinAdView != null) {
                    appLovinAdView.destroy();
                }
                break;


            case "STARTAPP":
                final BannerStandard startAppBanner = AdCache.startAppBanner;
                if (startAppBanner != null) {
                    startAppBanner.hideBanner();
                }
                break;

        }

        // The new ad is stored before rendering so the next load can destroy it; container is then
        // cleared so the ad view replaces its content.
        AdCache.admobNativeAd = admobNativeAd;
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_big_native_white, null);
        AdCache.populateNativeAdView(admobNativeAd, nativeAdView);
        container.removeAllViews();
        container.addView(nativeAdView);
    }
}
