/*
 * Acts as the Google Mobile Ads banner listener and uses the load result to manage a banner from a
 * second network, chosen by networkName. When the Google banner loads, the listener looks up that
 * network's banner stored in BannerAds and, if one exists, calls into it: destroy for most
 * networks, hideBanner for StartApp. When the Google banner fails, it builds a new banner for that
 * network with adUnitId, stores it in the matching static BannerAds field and adds it to
 * bannerContainer. For most networks it then starts a load. The BannerAds fields are state shared
 * with other code, and every failure replaces the stored reference.
 */
package com.gartevia.Mediationad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public final class BannerAdListener extends AdListener {
    /**
     * Matched against the case labels in both callbacks. A value that matches no label makes both
     * callbacks do nothing, and a null value throws in the switch.
     */
    public final String networkName;
    /**
     * Passed to the fallback network's banner constructor or load call. The StartApp branch does
     * not use it.
     */
    public final String adUnitId;
    public final Activity activity;
    /**
     * Parent view that receives each fallback banner. Views are added here but never removed.
     */
    public final RelativeLayout bannerContainer;

    public BannerAdListener(Activity activity, RelativeLayout bannerContainer, String networkName, String adUnitId) {
        this.networkName = networkName;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.bannerContainer = bannerContainer;
    }


    @Override
    public void onAdLoaded() {
        // Only the stored object is acted on. The BannerAds field still points at it afterwards.
        switch (networkName){
            case "FACEBOOK":
                AdView facebookBanner = BannerAds.facebookBanner;
                if (facebookBanner != null){
                    facebookBanner.destroy();
                }
                break;
            case "IRON":
                IronSourceBannerLayout ironSourceBanner = BannerAds.ironSourceBanner;
                if (ironSourceBanner != null){
                    ironSourceBanner.isDestroyed();
                }
                break;
            case "UNITY":
                BannerView unityBanner = BannerAds.unityBanner;
                if (unityBanner != null){
                    unityBanner.destroy();
                }
                break;
            case "STARTAPP":
                BannerStandard startAppBanner = BannerAds.startAppBanner;
                if (startAppBanner != null){
                    // The StartApp banner is hidden rather than destroyed, so it stays in the
                    // container.
                    startAppBanner.hideBanner();
                }
                break;
            case "APPLOVIN-D":
                AppLovinAdView appLovinBanner = BannerAds.appLovinBanner;
                if (appLovinBanner != null){
                    appLovinBanner.destroy();
                }
                break;
            case "APPLOVIN-M":
                MaxAdView maxBanner = BannerAds.maxBanner;
                if (maxBanner != null){
                    maxBanner.destroy();
                }
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        switch (networkName){
            case "FACEBOOK":
                // Each failure creates a new view and overwrites the static field, so repeated
                // failures add another view to the container every time.
                AdView facebookBanner = new AdView(activity, adUnitId, AdSize.BANNER_HEIGHT_50);
                bannerContainer.addView(BannerAds.facebookBanner = facebookBanner);
                facebookBanner.loadAd();
                break;
            case "IRON":
                IronSourceBannerLayout ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                // Full width and natural height. Inserting at index 0 places the view first among
                // the container's children, so it is drawn before later siblings.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                bannerContainer.addView(BannerAds.ironSourceBanner = ironSourceBanner, 0, layoutParams);
                IronSource.loadBanner(ironSourceBanner, adUnitId);
                break;
            case "UNITY":
                // Fixed banner size of 320 by 50.
                BannerView unityBanner = new BannerView(activity, adUnitId, new UnityBannerSize(320, 50));
                bannerContainer.addView(BannerAds.unityBanner = unityBanner);
                unityBanner.load();
                break;
            case "STARTAPP":
                // Centered horizontally in the container. This branch makes no explicit load call.
                Banner startAppBanner = new Banner(activity);
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerContainer.addView(BannerAds.startAppBanner = startAppBanner, relativeLayoutParams);
                break;
            case "APPLOVIN-D":
                // Tablets get the leaderboard size and other devices get the standard banner size.
                AppLovinAdSize appLovinAdSize = AppLovinSdkUtils.isTablet(activity)? AppLovinAdSize.LEADER: AppLovinAdSize.BANNER;
                AppLovinAdView appLovinBanner = new AppLovinAdView(appLovinAdSize, adUnitId, activity);

                AdRequest.Builder builder = new AdRequest.Builder();
                Bundle extras = new Bundle();
                extras.putString("zone_id", adUnitId);
                builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);

                bannerContainer.addView(BannerAds.appLovinBanner = appLovinBanner);
                appLovinBanner.loadNextAd();
                break;
            case "APPLOVIN-M":
                // Height is 90 dp on tablets and 50 dp otherwise, converted to pixels for the
                // screen density. For example, a phone at density 2.0 gets 100 px.
                MaxAdView maxBanner = new MaxAdView(adUnitId, activity);
                // Stretch to the width of the screen
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx( activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50 )
                );
                maxBanner.setLayoutParams(params);
                bannerContainer.addView(BannerAds.maxBanner = maxBanner);
                maxBanner.loadAd();
                break;
        }
    }

    /**
     * Open, click and close events are ignored. Only the load outcome drives the fallback.
     */
    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

}
