/*
 * Handles the result of an ironSource banner load by acting on a banner of the network named by
 * adType. It uses the static view fields of BannerAds, which the StartApp and AppLovin listeners
 * also write. On success, onBannerAdLoaded destroys the stored view for that network if one
 * exists, or hides it for "STARTAPP". On failure, onBannerAdLoadFailed builds a view for the
 * network, stores it in the shared field, adds it to the container and loads it. "IRON" is not
 * among the keys, so it passes through both switches with no effect, as does any unknown key; a
 * null adType throws. The remaining four callbacks do nothing.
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
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * All four values are fixed at construction, and the unit ID is handed unchanged to whichever
 * network adType selects.
 */
public final class IronSourceBannerListener implements BannerListener {
    public final String adType;
    public final String adUnitId;
    public final Activity activity;
    public final RelativeLayout container;

    public IronSourceBannerListener(Activity activity, RelativeLayout container, String adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.container = container;
    }

    // The ironSource banner loaded, so the fallback banner of the configured network is released.
    @Override
    public void onBannerAdLoaded() {
        switch (adType) {
            case "GOOGLE-ADS":
                // The field is null when no Google Ad Manager view has been stored yet, so the
                // check avoids calling destroy on nothing.
                if (BannerAds.adManagerBanner != null) {
                    BannerAds.adManagerBanner.destroy();
                }
                break;
            case "ADMOB":
                if (BannerAds.adMobBanner != null) {
                    BannerAds.adMobBanner.destroy();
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
            case "FACEBOOK":
                if (BannerAds.facebookBanner != null) {
                    BannerAds.facebookBanner.destroy();
                }
                break;
            case "STARTAPP":
                // The StartApp banner is hidden and stays in the container, while the other
                // branches destroy their views.
                if (BannerAds.startAppBanner != null) {
                    BannerAds.startAppBanner.hideBanner();
                }
                break;
        }
    }

    // The ironSource banner failed, so a banner of the configured network is shown instead.
    @Override
    public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
        // The ironSourceError is ignored, so every failure reason leads to the same fallback.
        switch (adType) {
            case "GOOGLE-ADS":
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                // Each failure replaces the shared field with a new view, so a later success acts
                // on this one.
                BannerAds.adManagerBanner = new AdManagerAdView(activity);
                BannerAds.adManagerBanner.setAdUnitId(adUnitId);
                container.addView(BannerAds.adManagerBanner);
                AdSize adSize = BannerAds.getAdaptiveAdSize(activity);
                // The adaptive size from BannerAds and the unit ID must both be in place before
                // loadAd is called.
                BannerAds.adManagerBanner.setAdSize(adSize);
                BannerAds.adManagerBanner.loadAd(adRequest);

                break;
            case "ADMOB":
                // The shared field is set before the bundle copies it, so the Facebook extras
                // carry true.
                BannerAds.nativeBanner = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("native_banner", BannerAds.nativeBanner);
                // Extras keyed by the Facebook adapter class are read only when mediation serves
                // through that adapter.
                AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, bundle).build();
                BannerAds.adMobBanner = new com.google.android.gms.ads.AdView(activity);
                BannerAds.adMobBanner.setAdUnitId(adUnitId);
                container.addView(BannerAds.adMobBanner);
                AdSize size = BannerAds.getAdaptiveAdSize(activity);
                BannerAds.adMobBanner.setAdSize(size);
                BannerAds.adMobBanner.loadAd(request);

                break;
            case "APPLOVIN-M":

                BannerAds.maxBanner = new MaxAdView(adUnitId, activity);

                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // For example, a phone gets 50 dp, which is 150 pixels at density 3, and a tablet
                // gets 90 dp.
                int heightPx = AppLovinSdkUtils.dpToPx(activity, AppLovinSdkUtils.isTablet(activity) ? 90 : 50);
                BannerAds.maxBanner.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));


                container.addView(BannerAds.maxBanner);


                BannerAds.maxBanner.loadAd();

                break;
            case "APPLOVIN-D":

                AdRequest.Builder adBuilder = new AdRequest.Builder();


                Bundle adParam = new Bundle();
                adParam.putString("zone_id", adUnitId);
                adBuilder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, adParam);

                // Tablets get the 728 by 90 LEADER size, and other devices get the 320 by 50
                // BANNER size.
                AppLovinAdSize appLovinAdSize = AppLovinSdkUtils.isTablet(activity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;

                BannerAds.appLovinBanner = new AppLovinAdView(appLovinAdSize, adUnitId, activity);


                container.addView(BannerAds.appLovinBanner);


                // loadNextAd fetches an ad for the zone given by the unit ID and shows it in this
                // view.
                BannerAds.appLovinBanner.loadNextAd();

                break;
            case "UNITY":
                // Unlike the AppLovin branches, Unity gets a fixed 320 by 50 size.
                BannerAds.unityBanner = new BannerView(activity, adUnitId, new UnityBannerSize(320, 50));

                BannerAds.unityBanner.load();

                container.addView(BannerAds.unityBanner);

                break;
            case "STARTAPP":
                BannerAds.startAppBanner = new Banner(activity);
                RelativeLayout.LayoutParams bannerParameters;
                bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The banner is centered horizontally at its own wrap-content size.
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                container.addView(BannerAds.startAppBanner, bannerParameters);
                break;
            case "FACEBOOK":
                // BANNER_HEIGHT_50 requests a Facebook banner 50 dp tall.
                BannerAds.facebookBanner = new com.facebook.ads.AdView(activity, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                container.addView(BannerAds.facebookBanner);
                BannerAds.facebookBanner.loadAd();

                break;
        }
    }

    /**
     * This listener takes no action on click or full-screen events from the ironSource banner.
     */
    @Override
    public void onBannerAdClicked() {
    }

    @Override
    public void onBannerAdScreenPresented() {
    }

    @Override
    public void onBannerAdScreenDismissed() {

    }

    @Override
    public void onBannerAdLeftApplication() {

    }
}
