// Stand-in for AppLovin MAX's native ad loader (an ad service, not rebuilt): a load reaches no network and calls back nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    public MaxAdRevenueListener revenueListener;
    public MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        nativeAdListener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
    }

    // The stand-in holds no resources for an ad.
    public void destroy(MaxAd ad) {
    }
}
