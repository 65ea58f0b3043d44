// Stand-in for Facebook Audience Network's initialization types (an ad service, not rebuilt).
package com.facebook.ads;

public final class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }
}
