// Stand-in for AppLovin MAX's native view binder (an ad service, not rebuilt): the layout of its asset views.
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    public final int layoutResourceId;

    MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    public static final class Builder {
        private final MaxNativeAdViewBinder binder;

        public Builder(int layoutResourceId) {
            binder = new MaxNativeAdViewBinder(layoutResourceId);
        }

        /**
         * This stub drops the ids given to these setters; AppLovin's builder keeps them for
         * binding the ad's asset views.
         */
        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return binder;
        }
    }
}
