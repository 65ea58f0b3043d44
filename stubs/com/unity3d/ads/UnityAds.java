// Stand-in for Unity Ads' show result types (an ad service, not rebuilt).
package com.unity3d.ads;

public final class UnityAds {
    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
    }
}
