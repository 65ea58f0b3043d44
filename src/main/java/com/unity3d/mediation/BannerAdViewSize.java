package com.unity3d.mediation;

/**
 * Size of a banner, in dp.
 */
public final class BannerAdViewSize {
    public final int width;
    public final int height;

    public BannerAdViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
