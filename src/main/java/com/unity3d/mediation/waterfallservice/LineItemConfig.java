package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.HashMap;

/**
 * The configuration data required to instantiate a line item ad adapter
 */
public final class LineItemConfig {
    public final String instanceId;
    public final AdNetwork adapterType;
    public final Enums.UsageType usageType;
    public final HashMap extras;

    public LineItemConfig(LineItemBuilder lineItemBuilder) {
        instanceId = lineItemBuilder.instanceId;
        adapterType = lineItemBuilder.adapterType;
        // Copies the extras map so later changes to the builder's map do not reach this config.
        // Only the map is copied, not its values.
        extras = new HashMap(lineItemBuilder.extras);
        usageType = lineItemBuilder.usageType;
    }

    /**
     * Mutable holder for config fields. Strings default to empty and the network and usage type
     * default to their unknown values. pubRevAccuracy and linePriority default to null, and
     * pubRevPerImpressionInMicros to 0.
     */
    public static final class LineItemBuilder {
        public String instanceId = "";
        public AdNetwork adapterType = AdNetwork.UNKNOWN;
        public long pubRevPerImpressionInMicros;
        public final HashMap extras = new HashMap<>();
        public String lineItemName = "";
        public Enums.PubRevAccuracy pubRevAccuracy;
        public String pubRevCurrency = "";
        public Enums.LineItemPriority linePriority;
        public Enums.UsageType usageType = Enums.UsageType.UNKNOWN_USAGE_TYPE;
    }
}
