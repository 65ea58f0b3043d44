/*
 * Banner adapter type that MediationAdaptersManager casts a network's MediationAdapter to.
 */
package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.mediationadapter.ad.AdAdapter;

public interface BannerAdAdapter extends AdAdapter {
}
