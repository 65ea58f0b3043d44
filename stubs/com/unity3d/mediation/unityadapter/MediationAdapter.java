// Stand-in for the Unity network adapter of the mediation SDK: its ads load and show at once, with no network.
package com.unity3d.mediation.unityadapter;

import com.unity3d.mediation.mediationadapter.AdapterInfo;
import com.unity3d.mediation.mediationadapter.AdapterLifecycle;
import com.unity3d.mediation.mediationadapter.ad.AdapterAd;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAd;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdAdapter;

public final class MediationAdapter extends AdapterInfo
        implements AdapterLifecycle, InterstitialAdAdapter, RewardedAdAdapter, BannerAdAdapter {

    /**
     * Fixed version strings, where a real adapter reports its own version and its network SDK's
     * version.
     */
    @Override
    public String getAdapterVersion() {
        return "1.0.0";
    }

    @Override
    public String getAdNetworkId() {
        return "UNITY";
    }

    @Override
    public String getSdkVersion() {
        return "1.0.0";
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public AdapterAd createAd() {
        return new Ad();
    }

    public static final class Ad implements InterstitialAd, RewardedAd, BannerAd {
        @Override
        public void load(AdapterLoadListener listener) {
            listener.onLoaded(this);
        }

        @Override
        public void show(AdapterAdListener listener) {
            // onClosed follows onShown at once, with no ad on screen and no wait for the user to
            // dismiss it.
            listener.onShown();
            listener.onClosed();
        }
    }
}
