/*
 * Listens for one Facebook Audience Network native ad and uses a second network, named by network,
 * as its fallback. When a Facebook ad loads, onAdLoaded first releases that network's ad cached in
 * AdCache and, if the loaded ad is the one stored in AdCache.fanNativeAd, inflates the
 * fan_medium_native layout into container and binds the ad to it. When Facebook reports an error,
 * onError starts a native MAX, IronSource rectangle, AppLovin MREC or AdMob native load into the
 * same container and stores the result in AdCache. All ad state lives in static AdCache fields
 * shared with NativeLoadListener, so a newer load replaces the references an older one left there.
 */
package com.gartevia.Mediationad;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinAdSize;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.minecraft.freefire.max.R;

import java.util.ArrayList;

public final class NativeAdHandler  implements com.facebook.ads.NativeAdListener {

    /**
     * Picks both the fallback loaded in onError and the cached ad released in onAdLoaded; the same
     * string keys as BannerHandler are matched.
     */
    public final String network;
    public final Activity activity;
    public final String adUnitId;
    public final RelativeLayout container;

    public NativeAdHandler(Activity activity, RelativeLayout container, String network, String adUnitId) {
        this.network = network;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.container = container;
    }

    /**
     * Callback triggered when the native ad is clicked.
     *
     * @param ad Interface which represents basic ad functionality.
     */
    @Override
    public void onAdClicked(Ad ad) {

    }

    /**
     * Callback triggered when the native ad has finished loading.
     *
     * @param ad Interface which represents basic ad functionality.
     */
    @Override
    public void onAdLoaded(Ad ad) {

        // Releases the fallback of the configured network before the Facebook ad is shown; a null
        // network throws NullPointerException in this switch, and an unmatched value releases
        // nothing.
        switch (network) {

            case "ADMOB":
                final com.google.android.gms.ads.nativead.NativeAd admobNativeAd = AdCache.admobNativeAd;
                if (admobNativeAd != null) {
                    admobNativeAd.destroy();
                }
                break;


            case "APPLOVIN-D":
                final AppLovinAdView appLovinAdView = AdCache.appLovinAdView;
                if (appLovinAdView != null) {
                    appLovinAdView.destroy();
                }
                break;


            case "APPLOVIN-M":
                final MaxAd maxAd = AdCache.maxAd;
                if (maxAd != null) {
                    // The ad is destroyed through the loader that produced it; both are set by the
                    // APPLOVIN-M path of onError, the loader before the ad, so the loader is
                    // present whenever maxAd is.
                    AdCache.maxNativeAdLoader.destroy(maxAd);
                }
                break;


            case "IRON":
                final IronSourceBannerLayout ironSourceBanner = AdCache.ironSourceBanner;
                if (ironSourceBanner != null) {
                    ironSourceBanner.isDestroyed();
                }
                break;


        }


        final com.facebook.ads.NativeAd fanNativeAd = AdCache.fanNativeAd;
        // The identity check renders only the ad held in AdCache.fanNativeAd; a callback for any
        // other Ad, or with an empty cache, still runs the release above but shows nothing.
        if (fanNativeAd != null && fanNativeAd == ad) {
            try {
//          Detach any views previously registered for this ad.
                fanNativeAd.unregisterView();


//          Inflate the ad layout and add it to the container.
                AdCache.fanNativeAdLayout = new NativeAdLayout(activity, null, 1);
                // The layout is inflated with fanNativeAdLayout as parent only for its layout
                // parameters, since attachToRoot is false, and is then added straight to
                // container.
                AdCache.nativeContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fan_medium_native, AdCache.fanNativeAdLayout, false);

                container.addView(AdCache.nativeContainer);

                // Add the AdOptionsView
                LinearLayout adChoicesContainer = AdCache.nativeContainer.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(activity, fanNativeAd, AdCache.fanNativeAdLayout);
                // Clearing the slot drops any options view left from an earlier ad before the new
                // one is inserted at index 0.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = AdCache.nativeContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = AdCache.nativeContainer.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = AdCache.nativeContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = AdCache.nativeContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = AdCache.nativeContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = AdCache.nativeContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = AdCache.nativeContainer.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(fanNativeAd.getAdvertiserName());
                nativeAdBody.setText(fanNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(fanNativeAd.getAdSocialContext());
                // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift
                // when the ad has no call to action; the text is set either way.
                nativeAdCallToAction.setVisibility(fanNativeAd.hasCallToAction()
                        ? View.VISIBLE
                        : View.INVISIBLE);
                nativeAdCallToAction.setText(fanNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fanNativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // The media and icon views are handed to the SDK to fill, while only the title and
                // button in clickableViews respond to clicks for the ad.
                fanNativeAd.registerViewForInteraction(
                        AdCache.nativeContainer,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);

            } catch (Exception e) {
                // Any failure while binding, such as a missing view id returning null, is only
                // printed; views already added to container stay there.
                e.printStackTrace();
            }
        }

    }

    /**
     * Callback triggered when an ad has an error.
     *
     * @param ad Interface which represents basic ad functionality.
     * @param error An error which occurred during the loading or showing of an ad.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        AdRequest.Builder adRequest;
        Bundle extras;

        // Each case adds its view to container and keeps the new objects in AdCache so a later
        // Facebook success can release them; a network matching no case loads nothing.
        switch (network) {


            case "APPLOVIN-M":
                // Creating an Ad View Binder
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.max_big_native)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setAdvertiserTextViewId(R.id.advertiser_textView)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();

                // The binder maps each MAX ad field to a view id in max_big_native; this view is
                // created up front and passed to loadAd so the loader renders into it.
                AdCache.maxNativeAdView = new MaxNativeAdView(binder, activity);

// Load the ad.
                AdCache.maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
                // Revenue events go to RevenueListener, whose callback is empty.
                AdCache.maxNativeAdLoader.setRevenueListener(new RevenueListener());
                AdCache.maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {

                        final com.google.android.gms.ads.nativead.NativeAd admobNativeAd = AdCache.admobNativeAd;
                        // A MAX success also destroys the AdMob native ad referenced in AdCache
                        // before the MAX view is shown.
                        if (admobNativeAd != null) {
                            admobNativeAd.destroy();
                        }

                        // Clean up any pre-existing native ad to prevent memory leaks.
                        if (AdCache.maxAd != null) {
                            // The old ad must be destroyed before the next line overwrites
                            // AdCache.maxAd, or the only reference to it would be lost.
                            AdCache.maxNativeAdLoader.destroy(AdCache.maxAd);
                        }

                        // Save ad for cleanup.
                        AdCache.maxAd = ad;

                        // Add ad view to view.
                        container.removeAllViews();
                        // Emptying container first makes the MAX view replace whatever was in it,
                        // including a Facebook layout.
                        container.addView(nativeAdView);
                    }

                    // A MAX failure is ignored, leaving the container as it was and starting no
                    // further fallback.
                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        // Optional click callback
                    }
                });
                AdCache.maxNativeAdLoader.loadAd(AdCache.maxNativeAdView);


                break;


            case "IRON":
                // The RECTANGLE size gives this native slot a larger placement than a banner; the
                // layout goes in at index 0, beneath later children, and container is not cleared
                // first.
                AdCache.ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.RECTANGLE);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                container.addView(AdCache.ironSourceBanner, 0, layoutParams);
                IronSource.loadBanner(AdCache.ironSourceBanner, adUnitId);
                break;


            case "APPLOVIN-D":
                // Optional: Pass in any extras
                adRequest = new AdRequest.Builder();

                extras = new Bundle();
                extras.putString("zone_id", adUnitId);
                adRequest.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, extras);

                // Додаємо банер в іншу вьюху
                AdCache.appLovinAdView = new AppLovinAdView(AppLovinAdSize.MREC, adUnitId, activity);
                // The MREC view is added without clearing container and takes adUnitId as its
                // zone; loadNextAd then fills it in place.
                container.addView(AdCache.appLovinAdView);
                AdCache.appLovinAdView.loadNextAd();
                break;


                case "ADMOB":

                    // Create the NativeAdOptions
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .build();
                    // Default VideoOptions are attached, so native ads with video use the SDK's
                    // default playback settings.
                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();


                    AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                    // Each loaded AdMob ad destroys the previously cached one before replacing it
                    // in AdCache, then is inflated from admob_big_native and filled through
                    // AdCache.populateNativeAdView.
                    builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            final com.google.android.gms.ads.nativead.NativeAd admobNativeAd = AdCache.admobNativeAd;
                            if (admobNativeAd != null) {
                                admobNativeAd.destroy();
                            }

                        // При завантаженні реклами показуємо
                            AdCache.admobNativeAd = nativeAd;
                            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                                    .inflate(R.layout.admob_big_native, null);
                            AdCache.populateNativeAdView(nativeAd, nativeAdView);
                            // Clearing container first makes the AdMob view replace any earlier
                            // content.
                            container.removeAllViews();
                            container.addView(nativeAdView);
                        }
                    });

                    builder.withNativeAdOptions(adOptions);


                    // The same native_banner flag as in BannerHandler is set on the shared field
                    // and sent to the Facebook adapter with this request.
                    BannerAds.nativeBanner = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("native_banner", BannerAds.nativeBanner);

                    AdRequest request = new AdRequest.Builder()
                            .addNetworkExtrasBundle(FacebookAdapter.class, bundle) // pass the bundle to Adapter
                            .build();


                    // FailedLoadListener ignores failures, so a failed AdMob load leaves container
                    // unchanged; the AdLoader is built and used for this single request.
                    builder.withAdListener(new FailedLoadListener()).build().loadAd(request);



                break;


        }


    }

    /**
     * Callback triggered when native ad logs an impression.
     *
     * @param ad Interface which represents basic ad functionality.
     */
    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Callback triggered when native ad media has been downloaded.
     *
     * @param ad Interface which represents basic ad functionality.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
