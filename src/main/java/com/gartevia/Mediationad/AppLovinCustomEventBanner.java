package com.gartevia.Mediationad;

/**
 * The AppLovin custom event the APPLOVIN-D requests name as the key of their "zone_id" extras.
 */
public final class AppLovinCustomEventBanner {
}
