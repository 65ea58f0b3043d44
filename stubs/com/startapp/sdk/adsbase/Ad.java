// Stand-in for StartApp's ad type (an ad service, not rebuilt).
package com.startapp.sdk.adsbase;

public class Ad {
}
