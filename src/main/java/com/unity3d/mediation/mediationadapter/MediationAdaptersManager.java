/*
 * Finds network adapters by reflection. Each typed getter passes its adapter interface to
 * getAdapter. getAdapter derives a class name from the AdNetwork constant, creates an instance
 * through its no-argument constructor and casts it to the requested type. Nothing is cached, so
 * every call builds a new adapter.
 */
package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdAdapter;

import java.util.Locale;

/**
 * Finds the adapter of a network by its class name,
 * com.unity3d.mediation.&lt;network&gt;adapter.MediationAdapter, and throws
 * IllegalArgumentException for a network with no adapter of the asked type.
 */
public final class MediationAdaptersManager {
    public static final MediationAdaptersManager INSTANCE = new MediationAdaptersManager();

    public AdapterLifecycle getInitializationAdapterForAdNetwork(AdNetwork network) {
        return getAdapter(network, AdapterLifecycle.class);
    }

    public InterstitialAdAdapter getInterstitialAdAdapterForAdNetwork(AdNetwork network) {
        return getAdapter(network, InterstitialAdAdapter.class);
    }

    public RewardedAdAdapter getRewardedAdAdapterForAdNetwork(AdNetwork network) {
        return getAdapter(network, RewardedAdAdapter.class);
    }

    public BannerAdAdapter getBannerAdapterForAdNetwork(AdNetwork network) {
        return getAdapter(network, BannerAdAdapter.class);
    }

    public <T> T getAdapter(AdNetwork network, Class<T> type) {
        // For example, AdNetwork.UNITY gives com.unity3d.mediation.unityadapter.MediationAdapter;
        // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
        String name = "com.unity3d.mediation." + network.name().toLowerCase(Locale.ROOT) + "adapter.MediationAdapter";
        try {
            return type.cast(Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("No " + type.getSimpleName() + " for ad network " + network, e);
        }
    }
}
