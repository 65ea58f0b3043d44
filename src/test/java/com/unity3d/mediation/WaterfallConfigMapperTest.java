/*
 * Tests how WaterfallConfigMapper turns a protobuf ConfigurationResponse into a WaterfallResult:
 * the waterfall id plus one LineItemConfig per line item, and an empty result when the response is
 * null.
 */
package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.waterfallservice.LineItemConfig;
import com.unity3d.mediation.waterfallservice.WaterfallResult;

import org.junit.Test;

public class WaterfallConfigMapperTest {
    /**
     * Builds a header-bidding line item whose only parameter, placement, is its id plus "-p", so
     * each item's extras can be matched to its id.
     */
    private static Sdk.ConfigurationResponse.LineItem item(String id, Enums.AdNetworkName network) {
        return Sdk.ConfigurationResponse.LineItem.newBuilder().setLineItemId(id).setAdNetwork(network)
                .setLineItemUsageType(Enums.UsageType.HEADER_BIDDING).putItemParameters("placement", id + "-p").build();
    }

    @Test
    public void lineItemsKeepTheirOrderNetworkUsageAndParameters() {
        Sdk.ConfigurationResponse response = Sdk.ConfigurationResponse.newBuilder()
                .setAdUnit(Sdk.ConfigurationResponse.AdUnit.newBuilder()
                        .setWaterfall(Sdk.ConfigurationResponse.Waterfall.newBuilder().setWaterfallId("w1")
                                .addLineItems(item("a", Enums.AdNetworkName.UNITY))
                                .addLineItems(item("b", Enums.AdNetworkName.UNKNOWN_AD_NETWORK_NAME))))
                .build();
        WaterfallConfigMapper mapper = new WaterfallConfigMapper(response);
        // buildWaterfall runs twice and only the second result is checked, so a repeated call must
        // neither duplicate nor drop items: still exactly 2.
        mapper.buildWaterfall();
        WaterfallResult waterfall = mapper.buildWaterfall();

        assertEquals("w1", waterfall.waterfallId);
        assertEquals(2, waterfall.items.size());
        LineItemConfig first = waterfall.items.get(0);
        assertEquals("a", first.instanceId);
        assertEquals(AdNetwork.UNITY, first.adapterType);
        assertEquals(Enums.UsageType.HEADER_BIDDING, first.usageType);
        assertEquals("a-p", first.extras.get("placement"));
        // Order follows the response, "a" then "b", and UNKNOWN_AD_NETWORK_NAME must map to
        // AdNetwork.UNKNOWN.
        assertEquals("b", waterfall.items.get(1).instanceId);
        assertEquals(AdNetwork.UNKNOWN, waterfall.items.get(1).adapterType);
    }

    @Test
    public void noResponseGivesAnEmptyWaterfall() {
        WaterfallResult waterfall = new WaterfallConfigMapper(null).buildWaterfall();
        // A null response must yield a null id and an empty, non-null item list.
        assertNull(waterfall.waterfallId);
        assertTrue(waterfall.items.isEmpty());
    }
}
