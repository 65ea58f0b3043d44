// Stand-in for StartApp's interstitial helper (an ad service, not rebuilt): a show reaches no network and calls back nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
