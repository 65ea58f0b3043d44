/*
 * Turns typed ad-unit events into numbered records and hands them to a shared reporter. Each hub
 * is fixed to one ad unit and one event source. report picks the code table for the ad unit, then
 * takes the mediation or provider code from that event's pair, and drops the event when the result
 * is -1. The payload is the hub's per-event extras overlaid by the caller's map, converted to
 * JSON. The constructor fills both tables and then creates the helper objects, each holding this
 * hub; they reach report through BaseEvents.send or, for rewards, directly.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.reporting.EventRecord;
import com.ironsource.mediationsdk.reporting.EventReporter;
import com.ironsource.mediationsdk.reporting.InterstitialEventReporter;
import com.ironsource.mediationsdk.reporting.RewardedVideoEventReporter;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdUnitEventHub {
    /**
     * Chooses the code table in report; only INTERSTITIAL and REWARDED_VIDEO have one, so any
     * other value gets no code for any event.
     */
    public final IronSource.AD_UNIT adUnit;
    /**
     * Supplies base data per event type, which report lays under the caller's payload. release
     * sets it to null, after which events carry only the caller's map.
     */
    public EventExtras extras;
    /**
     * Codes for an interstitial hub, keyed by event type. Each pair holds the mediation code and
     * the provider code, and -1 in the slot chosen by source means the event is not logged.
     */
    public final HashMap<EventType, EventCodePair> interstitialCodes;
    /**
     * Fixed for the hub's lifetime; decides which slot of each code pair report uses.
     */
    public final EventSource source;
    /**
     * Rewarded video and offerwall hubs log through the rewarded reporter, and every other ad unit
     * through the interstitial one; the choice is made once in the constructor.
     */
    public final EventReporter reporter;
    public final HashMap<EventType, EventCodePair> rewardedCodes;
    /**
     * Helpers built at the end of the constructor, each holding this hub. release sets all of them
     * to null, so callers must not reach them through these fields afterwards.
     */
    public PlacementEvents placementEvents;

    public LoadEvents loadEvents;
    public ProviderEvents providerEvents;
    public AuctionEvents auctionEvents;
    public AdEvents adEvents;
    public TroubleshootEvents troubleshootEvents;

    public AdUnitEventHub(IronSource.AD_UNIT adUnit, EventSource eventSource, EventExtras eventExtras) {
        this.adUnit = adUnit;
        this.source = eventSource;
        this.extras = eventExtras;

        this.reporter = !adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) && !adUnit.equals(IronSource.AD_UNIT.OFFERWALL) ? InterstitialEventReporter.getInstance() : RewardedVideoEventReporter.getInstance();

        interstitialCodes = new HashMap<>();

        interstitialCodes.put(EventType.INIT_STARTED, new EventCodePair(82312, -1));
        interstitialCodes.put(EventType.INIT_ENDED, new EventCodePair(82313, -1));
        // SESSION_CAPPED has only a provider code, so a mediation-source hub drops sessionCapped
        // while a provider-source hub logs 2401.
        interstitialCodes.put(EventType.SESSION_CAPPED, new EventCodePair(-1, 2401));
        interstitialCodes.put(EventType.PLACEMENT_CAPPED, new EventCodePair(2400, -1));
        interstitialCodes.put(EventType.AUCTION_REQUEST, new EventCodePair(2000, -1));
        interstitialCodes.put(EventType.AUCTION_SUCCESS, new EventCodePair(2301, -1));
        interstitialCodes.put(EventType.AUCTION_FAILED, new EventCodePair(2300, -1));
        interstitialCodes.put(EventType.AUCTION_REQUEST_WATERFALL, new EventCodePair(2310, -1));
        interstitialCodes.put(EventType.AUCTION_RESULT_WATERFALL, new EventCodePair(2311, -1));
        // These are present in the table but -1 in both slots, so containsKey passes yet codeFor
        // returns -1, and these events are never logged on an interstitial hub.
        interstitialCodes.put(EventType.INIT_SUCCESS, new EventCodePair(-1, -1));
        interstitialCodes.put(EventType.INIT_FAILED, new EventCodePair(-1, -1));
        interstitialCodes.put(EventType.SHOW_AD_SUCCESS, new EventCodePair(-1, 2202));
        interstitialCodes.put(EventType.AD_OPENED, new EventCodePair(-1, 2005));
        interstitialCodes.put(EventType.AD_CLOSED, new EventCodePair(-1, 2204));
        interstitialCodes.put(EventType.AD_CLICKED, new EventCodePair(-1, 2006));
        // Worked case: LOAD_AD on a MEDIATION hub resolves to 2001, and on a PROVIDER hub to 2002.
        interstitialCodes.put(EventType.LOAD_AD, new EventCodePair(2001, 2002));
        interstitialCodes.put(EventType.LOAD_AD_SUCCESS, new EventCodePair(2004, 2003));
        interstitialCodes.put(EventType.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(2110, 2200));
        interstitialCodes.put(EventType.LOAD_AD_NO_FILL, new EventCodePair(-1, 2213));
        interstitialCodes.put(EventType.SHOW_AD, new EventCodePair(2100, 2201));
        interstitialCodes.put(EventType.SHOW_AD_FAILED, new EventCodePair(2111, 2203));
        interstitialCodes.put(EventType.AD_UNIT_CAPPED, new EventCodePair(2303, -1));
        interstitialCodes.put(EventType.COLLECT_TOKEN, new EventCodePair(2320, 2020));
        interstitialCodes.put(EventType.COLLECT_TOKENS_COMPLETED, new EventCodePair(2321, -1));
        interstitialCodes.put(EventType.COLLECT_TOKENS_FAILED, new EventCodePair(2322, -1));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(2021, 2021));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(2022, 2022));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(2023, 2023));
        interstitialCodes.put(EventType.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodePair(82010, 82010));
        interstitialCodes.put(EventType.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodePair(82011, 82011));
        interstitialCodes.put(EventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(82040, 82040));
        interstitialCodes.put(EventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(82041, 82041));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(82050, 82050));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(82051, 82051));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(82060, 82060));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(82061, 82061));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(82070, 82070));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(82071, 82071));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodePair(82074, 82074));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodePair(82075, 82075));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(82073, 82073));
        interstitialCodes.put(EventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(82072, 82072));
        interstitialCodes.put(EventType.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodePair(88000, 88000));
        interstitialCodes.put(EventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        interstitialCodes.put(EventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodePair(88002, 88002));
        interstitialCodes.put(EventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(82317, -1));

        // Unlike the interstitial table, this one also maps AD_VISIBLE, AD_STARTED, AD_ENDED,
        // AD_REWARDED, SHOW_AD_CHANCE, the availability changes and LOAD_AD_FAILED. It does not
        // map SHOW_AD_SUCCESS. So the same helper call can be logged on one ad unit and dropped on
        // the other.
        rewardedCodes = new HashMap<>();

        rewardedCodes.put(EventType.INIT_STARTED, new EventCodePair(81312, -1));
        rewardedCodes.put(EventType.INIT_ENDED, new EventCodePair(81313, -1));
        rewardedCodes.put(EventType.SESSION_CAPPED, new EventCodePair(-1, 1401));
        rewardedCodes.put(EventType.PLACEMENT_CAPPED, new EventCodePair(1400, -1));
        rewardedCodes.put(EventType.AUCTION_REQUEST, new EventCodePair(1300, -1));
        rewardedCodes.put(EventType.AUCTION_SUCCESS, new EventCodePair(1302, -1));
        rewardedCodes.put(EventType.AUCTION_FAILED, new EventCodePair(1301, -1));
        rewardedCodes.put(EventType.AUCTION_REQUEST_WATERFALL, new EventCodePair(1310, -1));
        rewardedCodes.put(EventType.AUCTION_RESULT_WATERFALL, new EventCodePair(1311, -1));
        rewardedCodes.put(EventType.INIT_SUCCESS, new EventCodePair(-1, -1));
        rewardedCodes.put(EventType.INIT_FAILED, new EventCodePair(-1, -1));
        rewardedCodes.put(EventType.AD_VISIBLE, new EventCodePair(-1, 1206));
        rewardedCodes.put(EventType.AD_OPENED, new EventCodePair(-1, 1005));
        rewardedCodes.put(EventType.AD_CLOSED, new EventCodePair(-1, 1203));
        rewardedCodes.put(EventType.AD_STARTED, new EventCodePair(-1, 1204));
        rewardedCodes.put(EventType.AD_ENDED, new EventCodePair(-1, 1205));
        rewardedCodes.put(EventType.AD_CLICKED, new EventCodePair(-1, 1006));
        rewardedCodes.put(EventType.AD_REWARDED, new EventCodePair(-1, 1010));
        rewardedCodes.put(EventType.AD_AVAILABILITY_CHANGED_TRUE, new EventCodePair(1111, 1207));
        rewardedCodes.put(EventType.AD_AVAILABILITY_CHANGED_FALSE, new EventCodePair(1112, 1208));
        rewardedCodes.put(EventType.LOAD_AD, new EventCodePair(1000, 1001));
        rewardedCodes.put(EventType.LOAD_AD_SUCCESS, new EventCodePair(1003, 1002));
        // LOAD_AD_FAILED has only a provider code, so loadFailed is logged only by a rewarded
        // video hub with PROVIDER source, as 1200.
        rewardedCodes.put(EventType.LOAD_AD_FAILED, new EventCodePair(-1, 1200));
        rewardedCodes.put(EventType.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(1220, 1212));
        rewardedCodes.put(EventType.LOAD_AD_NO_FILL, new EventCodePair(-1, 1213));
        rewardedCodes.put(EventType.SHOW_AD, new EventCodePair(1100, 1201));
        rewardedCodes.put(EventType.SHOW_AD_CHANCE, new EventCodePair(-1, 1209));
        rewardedCodes.put(EventType.SHOW_AD_FAILED, new EventCodePair(1113, 1202));
        rewardedCodes.put(EventType.AD_UNIT_CAPPED, new EventCodePair(1303, -1));
        rewardedCodes.put(EventType.COLLECT_TOKEN, new EventCodePair(1320, 1020));
        rewardedCodes.put(EventType.COLLECT_TOKENS_COMPLETED, new EventCodePair(1321, -1));
        rewardedCodes.put(EventType.COLLECT_TOKENS_FAILED, new EventCodePair(1322, -1));
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(1021, 1021));
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(1022, 1022));
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(1023, 1023));
        rewardedCodes.put(EventType.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodePair(81010, 81010));
        rewardedCodes.put(EventType.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodePair(81011, 81011));
        rewardedCodes.put(EventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(81040, 81040));
        rewardedCodes.put(EventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(81041, 81041));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(81050, 81050));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(81051, 81051));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(81060, 81060));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(81061, 81061));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(81070, 81070));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(81071, 81071));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodePair(81074, 81074));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodePair(81075, 81075));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        rewardedCodes.put(EventType.TROUBLESHOOT_LOAD_FAILED, new EventCodePair(81001, 81001));
        rewardedCodes.put(EventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(81072, 81072));
        rewardedCodes.put(EventType.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodePair(88000, 88000));
        rewardedCodes.put(EventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        rewardedCodes.put(EventType.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodePair(81318, 81318));
        rewardedCodes.put(EventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(81317, -1));

        // Helpers are created after both tables exist and receive this hub, so every event they
        // send resolves against the tables above.
        placementEvents = new PlacementEvents(this);
        loadEvents = new LoadEvents(this);
        providerEvents = new ProviderEvents(this);
        auctionEvents = new AuctionEvents(this);
        adEvents = new AdEvents(this);
        troubleshootEvents = new TroubleshootEvents(this);
    }

    /**
     * Drops references to the extras and helpers only. The tables, source and reporter stay, so
     * report still works and logs events without extra data.
     */
    public final void release() {
        extras = null;
        providerEvents = null;
        auctionEvents = null;
        placementEvents = null;
        loadEvents = null;
        adEvents = null;
        troubleshootEvents = null;
    }

    /**
     * ts is written into the record as given. Helpers pass the current time through send, while
     * adRewarded passes its own.
     */
    public final void report(EventType eventType, HashMap<String, Object> hashMap, long ts) {
        EventCodePair eventCodePair;
        int eventCode;

        // An event without a code for this ad unit resolves to -1 and is not reported.
        try {
            // The ad unit is checked before the table, so a hub for any other ad unit falls to the
            // else branch even when the event appears in both tables.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialCodes.containsKey(eventType)) {
                eventCodePair = interstitialCodes.get(eventType);
                eventCode = eventCodePair.codeFor(source);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedCodes.containsKey(eventType)) {
                eventCodePair = rewardedCodes.get(eventType);
                eventCode = eventCodePair.codeFor(source);
            } else {
                eventCode = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            eventCode = -1;
        }

        if (-1 == eventCode) {
            return;
        }
        HashMap<String, Object> data = new HashMap<>();
        // Extras go in first and the caller's map second, so on a shared key the caller's value
        // replaces the extra one.
        if (extras != null) {
            data.putAll(extras.getExtraData(eventType));
        }
        // A null or empty payload adds nothing. The record then holds only the extras, or an empty
        // JSON object when extras is null.
        if (hashMap != null && !hashMap.isEmpty()) {
            data.putAll(hashMap);
        }
        // The merged map is converted with JSONObject's map constructor and logged by the reporter
        // chosen in the constructor.
        EventRecord event = new EventRecord(eventCode, ts, new JSONObject(data));
        reporter.log(event);
    }

    public enum EventSource {
        MEDIATION,
        PROVIDER
    }


    /**
     * Pairs a mediation-source code and a provider-source code for one event; -1 in a slot marks
     * that source as not logged.
     */
    public final class EventCodePair {
        public final int mediationCode;
        public final int providerCode;

        public EventCodePair(int mediationCode, int providerCode) {
            this.mediationCode = mediationCode;
            this.providerCode = providerCode;
        }

        /**
         * Anything other than MEDIATION, including null, selects providerCode; for the pair (2110,
         * 2200) a PROVIDER hub gets 2200.
         */
        public final int codeFor(EventSource eventSource) {
            return EventSource.MEDIATION.equals(eventSource) ? this.mediationCode : this.providerCode;
        }
    }
}
