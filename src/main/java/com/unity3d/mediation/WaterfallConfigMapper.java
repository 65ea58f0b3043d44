/*
 * Turns a configuration response into a WaterfallResult. buildWaterfall starts a fresh builder on
 * each call, sets the waterfall id and appends one LineItemConfig per line item in response order.
 * mapLineItems copies each item's id, network (converted to AdNetwork), revenue fields, name,
 * priority, usage type and item parameters. A null response gives a result with a null id and no
 * line items.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.utilities.MediationUtils;
import com.unity3d.mediation.waterfallservice.LineItemConfig;
import com.unity3d.mediation.waterfallservice.WaterfallResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Constructs a representation of a waterfall based on a instantiation's <code>waterfall</code>
 * object.
 */

public final class WaterfallConfigMapper {
    public final Sdk.ConfigurationResponse configResponse;
    /**
     * Replaced on every buildWaterfall call, so repeated calls do not pile up line items from
     * earlier builds.
     */
    public WaterfallResult.Builder waterfallBuilder;

    public WaterfallConfigMapper(Sdk.ConfigurationResponse configResponse) {
        this.configResponse = configResponse;
        this.waterfallBuilder = new WaterfallResult.Builder();
    }

    public WaterfallResult buildWaterfall() {
        this.waterfallBuilder = new WaterfallResult.Builder();

        // A null response leaves the waterfall id null.
        this.waterfallBuilder.waterfallId = (configResponse != null && configResponse.getAdUnit().getWaterfall() != null) ? configResponse.getAdUnit().getWaterfall().getWaterfallId() : null;
        this.waterfallBuilder.lineItems.addAll(mapLineItems(configResponse));
        return new WaterfallResult(this.waterfallBuilder);
    }

    private List<LineItemConfig> mapLineItems(Sdk.ConfigurationResponse config) {
        List<LineItemConfig> lineItems = new ArrayList<>();

        if (config == null || config.getAdUnit() == null) {
            return lineItems;
        }

        // Line items keep the response's list order, so the waterfall runs in the order the server
        // sent.
        for (Sdk.ConfigurationResponse.LineItem lineItem : config.getAdUnit().getWaterfall().getLineItemsList()) {
            LineItemConfig.LineItemBuilder builder = new LineItemConfig.LineItemBuilder();
            builder.instanceId = lineItem.getLineItemId();
            builder.adapterType = MediationUtils.toAdNetwork(lineItem.getAdNetwork());
            builder.pubRevPerImpressionInMicros = lineItem.getPubRevPerImpressionInMicros();
            builder.pubRevCurrency = lineItem.getPubRevCurrency();
            builder.pubRevAccuracy = lineItem.getPubRevAccuracy();
            builder.lineItemName = lineItem.getLineItemName();
            builder.linePriority = lineItem.getLineItemPriorityType();
            builder.usageType = lineItem.getLineItemUsageType();
            Map<String, String> itemParameters = lineItem.getItemParametersMap();
            // Every item parameter is added to the builder's extras.
            builder.extras.putAll(itemParameters);
            lineItems.add(new LineItemConfig(builder));
        }

        return lineItems;
    }
}
