/*
 * Reacts to the result of a StartApp banner request by acting on a banner of a second network
 * chosen by adType. When StartApp delivers an ad, onReceiveAd reaches that network's view stored
 * in a static BannerAds field and, for most keys, destroys it. When StartApp fails,
 * onFailedToReceiveAd builds a new view for that network, stores it in the same field, adds it to
 * the container and starts its load. These static fields are shared with BannerAds and the other
 * listeners, so whichever callback ran last decides which view a field holds. An adType that
 * matches no case does nothing, and a null adType throws NullPointerException from the String
 * switch.
 */
package com.gartevia.Mediationad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.ads.banner.BannerListener;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Each instance carries one network key and one unit ID, and that same ID string is passed as
 * whatever identifier the chosen network's API takes.
 */
public final class BannerAdListener2 implements BannerListener {
    public final String adType;
    public final String adUnitId;
    public final Activity activity;
    /**
     * Every failure callback adds one new child view to this container.
     */
    public final RelativeLayout container;

    public BannerAdListener2(Activity activity, RelativeLayout container, String adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.container = container;
    }

    // The StartApp banner loaded, so the fallback banner of the configured network is released.
    @Override
    public void onReceiveAd(View view) {
        switch (adType) {
            case "GOOGLE-ADS":
                // The null check covers a success that arrives before any view for this network
                // has been stored.
                if (BannerAds.adManagerBanner != null) {
                    BannerAds.adManagerBanner.destroy();
                }
                break;
            case "ADMOB":
                if (BannerAds.adMobBanner != null) {
                    BannerAds.adMobBanner.destroy();
                }
                break;
            case "IRON":
                if (BannerAds.ironSourceBanner != null) {
                    BannerAds.ironSourceBanner.isDestroyed();
                }
                break;
            case "FACEBOOK":
                if (BannerAds.facebookBanner != null) {
                    BannerAds.facebookBanner.destroy();
                }
                break;
            case "APPLOVIN-M":
                if (BannerAds.maxBanner != null) {
                    BannerAds.maxBanner.destroy();
                }
                break;
            case "APPLOVIN-D":
                if (BannerAds.appLovinBanner != null) {
                    BannerAds.appLovinBanner.destroy();
                }
                break;
            case "UNITY":
                if (BannerAds.unityBanner != null) {
                    BannerAds.unityBanner.destroy();
                }
                break;
        }
    }


    // The StartApp banner failed, so a banner of the configured network is shown instead.
    @Override
    public void onFailedToReceiveAd(View view) {
        // Each branch replaces the shared BannerAds field with a new view, so a later success
        // callback acts only on this newest view.
        switch (adType) {
            case "GOOGLE-ADS":
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                BannerAds.adManagerBanner = new AdManagerAdView(activity);
                BannerAds.adManagerBanner.setAdUnitId(adUnitId);
                container.addView(BannerAds.adManagerBanner);
                AdSize adSize = BannerAds.getAdaptiveAdSize(activity);
                // The Google view needs both its unit ID and its size before loadAd, so loadAd
                // stays the last step.
                BannerAds.adManagerBanner.setAdSize(adSize);
                BannerAds.adManagerBanner.loadAd(adRequest);

                break;
            case "ADMOB":
                // The shared BannerAds flag is set first so the bundle carries true, and it stays
                // true for any other reader.
                BannerAds.nativeBanner = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("native_banner", BannerAds.nativeBanner);
                // Because these extras are keyed by the Facebook adapter class, only that
                // mediation adapter reads them, and only when Google mediation picks Facebook.
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, bundle).build();
                BannerAds.adMobBanner = new com.google.android.gms.ads.AdView(activity);
                BannerAds.adMobBanner.setAdUnitId(adUnitId);
                container.addView(BannerAds.adMobBanner);
                AdSize size = BannerAds.getAdaptiveAdSize(activity);
                BannerAds.adMobBanner.setAdSize(size);
                BannerAds.adMobBanner.loadAd(request);

                break;
            case "IRON":
                BannerAds.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams;
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Index 0 makes the banner the first child, so it is drawn beneath any views
                // already in the container.
                container.addView(BannerAds.ironSourceBanner, 0, layoutParams);
                // The unit ID is passed as the ironSource placement name.
                IronSource.loadBanner(BannerAds.ironSourceBanner, adUnitId);

                break;
            case "FACEBOOK":
                BannerAds.facebookBanner = new com.facebook.ads.AdView(activity, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                container.addView(BannerAds.facebookBanner);
                BannerAds.facebookBanner.loadAd();

                break;
            case "APPLOVIN-M":

                BannerAds.maxBanner = new MaxAdView(adUnitId, activity);

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The height is 90 dp on tablets and 50 dp otherwise. At a screen density of 3, a
                // phone gets 150 pixels.
                int heightPx = AppLovinSdkUtils.dpToPx(activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50);
                // The RelativeLayout container converts these FrameLayout params to its own kind
                // and keeps the full width and the pixel height.
                BannerAds.maxBanner.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));


                container.addView(BannerAds.maxBanner);


                BannerAds.maxBanner.loadAd();

                break;
            case "APPLOVIN-D":

                AdRequest.Builder adBuilder = new AdRequest.Builder();


                Bundle adParam = new Bundle();
                adParam.putString("zone_id", adUnitId);
                adBuilder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, adParam);

                // Tablets get LEADER (728 by 90) and other devices get BANNER (320 by 50); the
                // view is created with the unit ID as its zone.
                AppLovinAdSize appLovinAdSize = AppLovinSdkUtils.isTablet(activity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;

                BannerAds.appLovinBanner = new AppLovinAdView(appLovinAdSize, adUnitId, activity);


                container.addView(BannerAds.appLovinBanner);


                BannerAds.appLovinBanner.loadNextAd();

                break;
            case "UNITY":
                // Unity gets a fixed 320 by 50 size, with no tablet check.
                BannerAds.unityBanner = new BannerView(activity, adUnitId, new UnityBannerSize(320, 50));

                BannerAds.unityBanner.load();

                container.addView(BannerAds.unityBanner);

                break;
        }
    }


    /**
     * This listener takes no action on impression or click events.
     */
    @Override
    public void onImpression(View view) {
    }

    @Override
    public void onClick(View view) {

    }
}
