// Stand-in for AppLovin's banner/MREC view (an ad service, not rebuilt): a plain container view; loads reach no network.
package com.applovin.adview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    private final String zoneId;

    public AppLovinAdView(AppLovinAdSize adSize, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    // The zone whose ads this view loads.
    public String getZoneId() {
        return zoneId;
    }

    public void loadNextAd() {
    }

    // Takes the banner out of its container.
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
