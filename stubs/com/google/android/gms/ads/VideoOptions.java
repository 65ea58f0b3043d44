// Stand-in for Google Mobile Ads' video options (an ad service, not rebuilt).
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
