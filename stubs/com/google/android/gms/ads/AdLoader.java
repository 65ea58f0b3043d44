// Stand-in for Google Mobile Ads' native AdLoader (an ad service, not rebuilt): a load reaches no network and calls back nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    NativeAd.OnNativeAdLoadedListener nativeAdListener;
    NativeAdOptions nativeAdOptions;
    AdListener adListener;

    public void loadAd(AdRequest adRequest) {
    }

    public static final class Builder {
        private final AdLoader adLoader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            adLoader.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            adLoader.nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adLoader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return adLoader;
        }
    }
}
