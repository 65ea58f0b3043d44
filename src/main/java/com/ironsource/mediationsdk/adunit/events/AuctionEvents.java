/*
 * Reports auction requests, waterfall request and result data, auction outcomes with their
 * duration, and ad-unit capping through the shared hub, stamped with the current time. All six
 * events have only a mediation code in both tables, so a PROVIDER-source hub logs none of them.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

public final class AuctionEvents extends BaseEvents {

    public AuctionEvents(AdUnitEventHub adUnitEventHub) {
        super(adUnitEventHub);
    }

    public final void requestAuction() {
        send(EventType.AUCTION_REQUEST, null);
    }

    /**
     * The string goes out unchanged under ext1, for example as event 2310 on an interstitial
     * mediation hub.
     */
    public final void auctionRequestWaterfall(String extra) {
        HashMap hashMap = EventData.of("ext1", extra);
        send(EventType.AUCTION_REQUEST_WATERFALL, hashMap);
    }

    public final void auctionResultWaterfall(String extra) {
        HashMap hashMap = EventData.of("ext1", extra);
        send(EventType.AUCTION_RESULT_WATERFALL, hashMap);
    }

    /**
     * duration and errorCode are always sent; reason is added only when non-empty.
     */
    public final void auctionFailed(long duration, int errorCode, String reason) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        hashMap.put("errorCode", Integer.valueOf(errorCode));
        if (!TextUtils.isEmpty(reason)) {
            hashMap.put("reason", reason);
        }
        send(EventType.AUCTION_FAILED, hashMap);
    }

    public final void auctionSucceeded(long duration) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("duration", Long.valueOf(duration));
        send(EventType.AUCTION_SUCCESS, hashMap);
    }

    public final void adUnitCapped(String auctionId) {
        HashMap hashMap = EventData.of("auctionId", auctionId);
        send(EventType.AD_UNIT_CAPPED, hashMap);
    }
}
