/*
 * Tests of AdUnitEventHub, which turns calls on its emitters (loadEvents, adEvents, auctionEvents)
 * into EventRecords on the reporter singleton for its ad unit. The ad unit and the EventSource
 * together pick the event code, and an optional EventExtras adds fields to every record. The
 * reporters are shared singletons whose record lists keep growing across tests. Each test
 * therefore notes a list size first and inspects only the records added after it.
 */
package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventHub.EventSource;
import com.ironsource.mediationsdk.reporting.EventRecord;
import com.ironsource.mediationsdk.reporting.EventReporter;
import com.ironsource.mediationsdk.reporting.InterstitialEventReporter;
import com.ironsource.mediationsdk.reporting.RewardedVideoEventReporter;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdUnitEventHubTest {
    private static final InterstitialEventReporter INTERSTITIAL = InterstitialEventReporter.getInstance();
    private static final RewardedVideoEventReporter REWARDED = RewardedVideoEventReporter.getInstance();

    private static AdUnitEventHub hub(IronSource.AD_UNIT adUnit, EventSource source, EventExtras extras) {
        return new AdUnitEventHub(adUnit, source, extras);
    }

    /**
     * Returns a subList view of the records from index before onward. Under the List contract, the
     * view's behavior is undefined if the reporter's list later changes structurally, so read it
     * before logging more.
     */
    private static List<EventRecord> logged(EventReporter reporter, int before) {
        List<EventRecord> records = reporter.getRecords();
        return records.subList(before, records.size());
    }

    @Test
    public void eachSourceLogsItsCodeToItsAdUnitReporter() throws Exception {
        int i = INTERSTITIAL.getRecords().size();
        int r = REWARDED.getRecords().size();
        // The same loadAd call maps to 2001 for the mediation source and to 2002 for a provider.
        // The true flag appears as publisherLoad, while the provider record, given false, has
        // empty data.
        hub(IronSource.AD_UNIT.INTERSTITIAL, EventSource.MEDIATION, null).loadEvents.loadAd(true);
        hub(IronSource.AD_UNIT.INTERSTITIAL, EventSource.PROVIDER, null).loadEvents.loadAd(false);
        // availabilityChanged on a rewarded-video provider logs code 1208 with errorCode 1057, and
        // it goes to the rewarded reporter, not the interstitial one.
        hub(IronSource.AD_UNIT.REWARDED_VIDEO, EventSource.PROVIDER, null).loadEvents.availabilityChanged(false, 5, true);

        List<EventRecord> interstitial = logged(INTERSTITIAL, i);
        assertEquals(2, interstitial.size());
        assertEquals(2001, interstitial.get(0).code);
        assertEquals(true, interstitial.get(0).data.get("publisherLoad"));
        assertEquals(2002, interstitial.get(1).code);
        assertEquals(0, interstitial.get(1).data.length());
        List<EventRecord> rewarded = logged(REWARDED, r);
        assertEquals(1, rewarded.size());
        assertEquals(1208, rewarded.get(0).code);
        assertEquals(1057, rewarded.get(0).data.getInt("errorCode"));
    }

    @Test
    public void eventsWithoutACodeAreDropped() {
        int i = INTERSTITIAL.getRecords().size();
        int r = REWARDED.getRecords().size();
        // -1 for the mediation source, no entry in the interstitial table, no table for the unit
        hub(IronSource.AD_UNIT.INTERSTITIAL, EventSource.MEDIATION, null).adEvents.adOpened("p");
        hub(IronSource.AD_UNIT.INTERSTITIAL, EventSource.PROVIDER, null).adEvents.showAdChance(true);
        hub(IronSource.AD_UNIT.OFFERWALL, EventSource.PROVIDER, null).adEvents.showAd("p");

        assertEquals(i, INTERSTITIAL.getRecords().size());
        assertEquals(r, REWARDED.getRecords().size());
    }

    @Test
    public void callerEntriesOverrideExtrasAndKeepTheirTimestamp() throws Exception {
        // The extras supply placement and sessionDepth. In the resulting record the caller's
        // placement "p" wins over "fromExtras", the extras-only sessionDepth 3 is kept, 1234
        // becomes the record timestamp, and no duration key is written.
        EventExtras extras = type -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("placement", "fromExtras");
            map.put("sessionDepth", 3);
            return map;
        };
        int r = REWARDED.getRecords().size();
        hub(IronSource.AD_UNIT.REWARDED_VIDEO, EventSource.PROVIDER, extras).adEvents
                .adRewarded("p", "coins", 5, 1234L, "t1", 0, new HashMap<>(), "");

        EventRecord record = logged(REWARDED, r).get(0);
        assertEquals(1010, record.code);
        assertEquals(1234L, record.timestamp);
        assertEquals("p", record.data.get("placement"));
        assertEquals(3, record.data.get("sessionDepth"));
        assertFalse(record.data.has("duration"));
    }

    @Test
    public void releaseClearsEmittersAndExtras() {
        AdUnitEventHub hub = hub(IronSource.AD_UNIT.INTERSTITIAL, EventSource.MEDIATION,
                type -> EventData.of("extra", "x"));
        AuctionEvents auctionEvents = hub.auctionEvents;
        // release nulls the hub's emitter fields, but an emitter taken beforehand still logs. Its
        // record (2301) no longer carries the extras' "extra" key.
        hub.release();
        assertNull(hub.auctionEvents);
        assertNull(hub.adEvents);

        int i = INTERSTITIAL.getRecords().size();
        auctionEvents.auctionSucceeded(7);
        EventRecord record = logged(INTERSTITIAL, i).get(0);
        assertEquals(2301, record.code);
        assertFalse(record.data.has("extra"));
    }
}
