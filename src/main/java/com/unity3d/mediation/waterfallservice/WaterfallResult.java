package com.unity3d.mediation.waterfallservice;

import java.util.ArrayList;
import java.util.List;

/**
 * A waterfall: its id and its line items in load order.
 */
public final class WaterfallResult {
    public final String waterfallId;
    public final List<LineItemConfig> items;

    public WaterfallResult(Builder builder) {
        waterfallId = builder.waterfallId;
        items = new ArrayList<>(builder.lineItems);
    }

    public static final class Builder {
        public String waterfallId;
        public final List<LineItemConfig> lineItems = new ArrayList<>();
    }
}
