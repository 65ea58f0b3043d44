// Stand-in for Unity Ads' banner error (an ad service, not rebuilt).
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public BannerErrorInfo(String errorMessage) {
    }
}
