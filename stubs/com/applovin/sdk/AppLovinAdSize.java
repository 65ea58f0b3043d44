// Stand-in for AppLovin's ad sizes (an ad service, not rebuilt).
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER,
    LEADER,
    MREC
}
