// Stand-in for Google Mobile Ads' NativeAdView (an ad service, not rebuilt): a plain container view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Registers the ad whose assets this view shows.
    public void setNativeAd(NativeAd nativeAd) {
    }
}
