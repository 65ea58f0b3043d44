// Stand-in for ironSource's banner view (an ad service, not rebuilt): a plain container view.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

public class IronSourceBannerLayout extends FrameLayout {
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public boolean isDestroyed() {
        // Nothing here destroys a banner.
        return false;
    }
}
