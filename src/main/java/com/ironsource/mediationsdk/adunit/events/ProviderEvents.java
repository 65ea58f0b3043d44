/*
 * Passes the hub to `BaseEvents`; it adds no members of its own.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class ProviderEvents extends BaseEvents {
    public ProviderEvents(AdUnitEventHub adUnitEventHub) {
        super(adUnitEventHub);
    }
}
