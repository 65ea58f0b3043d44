// Stand-in for Google Mobile Ads' Facebook mediation adapter (an ad service, not rebuilt): named only as the key of network extras.
package com.google.ads.mediation.facebook;

public final class FacebookAdapter {
}
