/*
 * Forwards its hub to `BaseEvents` and has no extra members.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class TroubleshootEvents extends BaseEvents {
    public TroubleshootEvents(AdUnitEventHub adUnitEventHub) {
        super(adUnitEventHub);
    }
}
