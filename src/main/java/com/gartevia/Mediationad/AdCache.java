package com.gartevia.Mediationad;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.minecraft.freefire.max.R;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;

/**
 * Static native-ad slots shared by NativeAdHandler and NativeLoadListener, so the handler that
 * shows an ad and the one that replaces it reach the same objects.
 */
public final class AdCache {
    public static com.facebook.ads.NativeAd fanNativeAd;
    public static NativeAdLayout fanNativeAdLayout;
    public static LinearLayout nativeContainer;
    public static NativeAd admobNativeAd;
    public static MaxNativeAdLoader maxNativeAdLoader;
    public static MaxNativeAdView maxNativeAdView;
    public static MaxAd maxAd;
    public static AppLovinAdView appLovinAdView;
    public static IronSourceBannerLayout ironSourceBanner;
    public static BannerStandard startAppBanner;

    /**
     * Fills the AdMob layout's headline, body and call-to-action views from the ad and registers
     * the ad with its view.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        ((TextView) nativeAdView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.findViewById(R.id.ad_body)).setText(nativeAd.getBody());
        ((Button) nativeAdView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        nativeAdView.setNativeAd(nativeAd);
    }
}
