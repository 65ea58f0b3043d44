package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.AdAdapter;

/**
 * Creates the waterfall adapter of a line item's network for one ad format.
 */
public interface AdapterFactory<T> {
    WaterfallAdapter<T> createWaterfall(AdNetwork adaptersName) throws IllegalArgumentException;

    Class<? extends AdAdapter> getAdClass();
}
