/*
 * Hands its `AdUnitEventHub` to `BaseEvents` and declares nothing of its own.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class PlacementEvents extends BaseEvents {
    public PlacementEvents(AdUnitEventHub adUnitEventHub) {
        super(adUnitEventHub);
    }
}
