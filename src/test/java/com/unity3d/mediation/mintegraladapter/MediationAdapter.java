// Stand-in for the MINTEGRAL network adapter of the mediation SDK, for tests: its interstitials never fill.
package com.unity3d.mediation.mintegraladapter;

import com.unity3d.mediation.mediationadapter.ad.AdapterAd;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdAdapter;

public final class MediationAdapter implements InterstitialAdAdapter {
    @Override
    public AdapterAd createAd() {
        // Each createAd call returns a fresh anonymous InterstitialAd; no state is shared between
        // ads.
        return new InterstitialAd() {
            @Override
            public void load(AdapterLoadListener listener) {
                // Load reports failure at once, on the caller's thread, with the reason "no fill",
                // and never signals success.
                listener.onFailedToLoad("no fill");
            }

            // show calls no listener method at all.
            @Override
            public void show(AdapterAdListener listener) {
            }
        };
    }
}
