/*
 * Acts as the Unity BannerView listener for one banner slot, holding the activity, the target
 * layout, a network key and an ad unit id that are fixed at construction. The fallback banner it
 * builds is stored in a static field of BannerAds rather than in the handler, so every handler of
 * the same network shares and overwrites one reference. A success after a failure therefore
 * reaches the most recent fallback of that network, whichever handler created it. Click,
 * leave-application and shown callbacks are ignored.
 */
package com.gartevia.Mediationad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Banner slot driven by Unity banner callbacks. A Unity load failure creates a banner from the
 * network named in network, and a Unity load success releases that network's banner from
 * BannerAds.
 */
public final class BannerHandler  implements BannerView.IListener{
    public final RelativeLayout container;
    public final String network;
    public final String adUnitId;
    /**
     * Serves as the Context for every fallback view and for the adaptive size calculation.
     */
    public final Activity activity;

    public BannerHandler(Activity activity, RelativeLayout container, String network, String adUnitId) {
        this.container = container;
        this.network = network;
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    @Override
    public void onBannerClick(BannerView bannerView) {

    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

        AdRequest.Builder adRequest;
        Bundle extras;


        // network must be non-null, since a Java switch on a null String throws
        // NullPointerException; a value matching no case does nothing, so no fallback is shown.
        switch (network) {

            case "GOOGLE-ADS":

                AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder().build();

                // Google ad views need the ad unit id and size set before loadAd, which is why
                // both calls come first and the request is only used at the end.
                BannerAds.adManagerBanner = new AdManagerAdView(activity);
                BannerAds.adManagerBanner.setAdUnitId(adUnitId);
                container.addView(BannerAds.adManagerBanner);
                // getAdaptiveAdSize divides the screen width in pixels by the density, so 1080 px
                // at density 3.0 gives a 360 dp wide anchored adaptive banner.
                AdSize adSize = BannerAds.getAdaptiveAdSize(activity);
                BannerAds.adManagerBanner.setAdSize(adSize);
                BannerAds.adManagerBanner.loadAd(adManagerRequest);


                break;


            case "IRON":
                BannerAds.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                // Index 0 puts the IronSource layout first among the container's children, so
                // views added later are drawn over it.
                container.addView(BannerAds.ironSourceBanner, 0, layoutParams);
                IronSource.loadBanner(BannerAds.ironSourceBanner, adUnitId);
                break;


            case "ADMOB":

                // The flag is a shared static field; NativeAdHandler sets the same value before
                // its own AdMob request.
                BannerAds.nativeBanner = true;
                Bundle bundle = new Bundle();
                bundle.putBoolean("native_banner", BannerAds.nativeBanner);

                // The bundle is addressed to the Facebook mediation adapter only, carrying the
                // native_banner flag set above.
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(FacebookAdapter.class, bundle) // pass the bundle to Adapter
                        .build();
                BannerAds.adMobBanner = new AdView(activity);
                BannerAds.adMobBanner.setAdUnitId(adUnitId);
                container.addView(BannerAds.adMobBanner);
                AdSize size = BannerAds.getAdaptiveAdSize(activity);
                BannerAds.adMobBanner.setAdSize(size);
                BannerAds.adMobBanner.loadAd(request);
                break;


            case "APPLOVIN-D":
                // Optional: Pass in any extras
                adRequest = new AdRequest.Builder();

                extras = new Bundle();
                extras.putString("zone_id", adUnitId);
                adRequest.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);

                // Додаємо банер в іншу вьюху
                AppLovinAdSize appLovinAdSize = AppLovinSdkUtils.isTablet(activity) ? AppLovinAdSize.LEADER : AppLovinAdSize.BANNER;
                // Tablets get LEADER and phones BANNER; adUnitId is given to the view directly as
                // its zone before loadNextAd fetches into the attached view.
                BannerAds.appLovinBanner = new AppLovinAdView(appLovinAdSize, adUnitId, activity);
                container.addView(BannerAds.appLovinBanner);
                BannerAds.appLovinBanner.loadNextAd();

                break;


            case "FACEBOOK":
                // Instantiate a Facebook banner AdView
                BannerAds.facebookBanner = new com.facebook.ads.AdView(activity, adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);


                // BANNER_HEIGHT_50 fixes the height at 50 dp; the view is attached before loadAd
                // is called.
                container.addView(BannerAds.facebookBanner);
                BannerAds.facebookBanner.loadAd();
                break;


            case "APPLOVIN-M":
                // Add the ad view to your view hierarchy.
                BannerAds.maxBanner = new MaxAdView(adUnitId, activity);

                // Height is 90 dp on tablets and 50 dp on phones, converted to pixels, so a phone
                // at density 3.0 gets 150 px; the width fills the container.
                int heightPx = AppLovinSdkUtils.dpToPx( activity, AppLovinSdkUtils.isTablet( activity ) ? 90 : 50 );
                BannerAds.maxBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        heightPx));
                container.addView(BannerAds.maxBanner);

                BannerAds.maxBanner.loadAd();


                break;












            case "STARTAPP":
                // Create a new instance of Banner
                BannerAds.startAppBanner = new Banner(activity);
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Wrap-content sizing plus CENTER_HORIZONTAL centers the StartApp banner across
                // the RelativeLayout container.
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

                container.addView(BannerAds.startAppBanner, bannerParameters);


                break;

        }
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // The Unity banner is attached first, then the fallback of the same network is released.
        container.addView(bannerView);

        // Only the handler's own network is handled; IRON and unknown values have no case, so
        // nothing is released for them.
        switch (network){
            case "GOOGLE-ADS":

                // The static field is read into a local once; it still references the destroyed
                // view afterwards, so a later success destroys it again.
                final AdManagerAdView adManagerBanner = BannerAds.adManagerBanner;
                if (adManagerBanner != null) {
                    adManagerBanner.destroy();
                }


                break;



            case "ADMOB":

                final AdView adMobBanner = BannerAds.adMobBanner;
                if (adMobBanner != null) {
                    adMobBanner.destroy();
                }
                break;


            case "FACEBOOK":

                final com.facebook.ads.AdView facebookBanner = BannerAds.facebookBanner;
                if (facebookBanner != null) {
                    facebookBanner.destroy();
                }

                break;




            case "APPLOVIN-D":

                final AppLovinAdView appLovinBanner = BannerAds.appLovinBanner;
                if (appLovinBanner != null) {
                    appLovinBanner.destroy();
                }
                break;



            case "APPLOVIN-M":

                final MaxAdView maxBanner = BannerAds.maxBanner;
                if (maxBanner != null) {
                    maxBanner.destroy();
                }
                break;


            case "STARTAPP":

                // StartApp's banner is hidden with hideBanner rather than destroyed, and BannerAds
                // keeps the reference.
                if (BannerAds.startAppBanner != null) {
                    BannerAds.startAppBanner.hideBanner();
                }
                break;


        }
    }

    @Override
    public void onBannerShown(BannerView bannerView) {

    }
}
