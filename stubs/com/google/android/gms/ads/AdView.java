// Stand-in for Google Mobile Ads' AdMob banner view (an ad service, not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
