package com.gartevia.Mediationad;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Logs the SDK's init result message under the FBAudienceNetwork tag. Nothing else reacts to
 * initialization.
 */
public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
