// Stand-in for ironSource's banner sizes (an ad service, not rebuilt).
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER,
    RECTANGLE
}
