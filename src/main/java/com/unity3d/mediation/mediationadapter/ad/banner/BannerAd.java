/*
 * Banner ad of a network adapter, which loads with an AdapterLoadListener and shows with an
 * AdapterAdListener.
 */
package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.mediationadapter.ad.AdapterAd;
import com.unity3d.mediation.mediationadapter.ad.AdapterAdListener;
import com.unity3d.mediation.mediationadapter.ad.AdapterLoadListener;

public interface BannerAd extends AdapterAd<AdapterLoadListener, AdapterAdListener> {
}
