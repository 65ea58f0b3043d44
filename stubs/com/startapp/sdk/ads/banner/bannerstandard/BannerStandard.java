// Stand-in for StartApp's standard banner view (an ad service, not rebuilt): a plain container view.
package com.startapp.sdk.ads.banner.bannerstandard;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerStandard extends FrameLayout {
    public BannerStandard(Context context) {
        super(context);
    }

    // Hides the banner; it stays in its container.
    public void hideBanner() {
        setVisibility(GONE);
    }
}
