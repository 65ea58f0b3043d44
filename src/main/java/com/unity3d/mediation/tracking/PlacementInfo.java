package com.unity3d.mediation.tracking;

/**
 * The ad unit's configuration as tracking events describe it.
 */
public interface PlacementInfo {
    String getPlacementId();

    String getId();

    String getPlacementName();

    String getWaterfallId();

    String getAbVariantId();

    String getAdapterVersion();
}
