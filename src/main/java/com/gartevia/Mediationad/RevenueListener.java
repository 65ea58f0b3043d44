/*
 * Accepts MAX ad revenue callbacks and ignores them; onAdRevenuePaid is empty.
 */
package com.gartevia.Mediationad;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class RevenueListener implements MaxAdRevenueListener {
    @Override
    public void onAdRevenuePaid(MaxAd ad) {

    }
}
