// Stand-in for Google Mobile Ads' Ad Manager interstitial load callback (an ad service, not rebuilt).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class AdManagerInterstitialAdLoadCallback extends AdLoadCallback<AdManagerInterstitialAd> {
}
