/*
 * Tests of TokenDataReader and Preconditions, using values placed in the static GlobalDataReader
 * store and log lines captured by Robolectric's ShadowLog. The first test shows the token holds
 * its own keys, lowercases the keys inside md and leaves out userId. The others cover
 * enrichMetadata on unusual input and the two Preconditions helpers.
 */
package com.ironsource.environment.tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.GlobalDataReader;
import com.ironsource.mediationsdk.validation.Preconditions;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TokenDataReaderTest {
    @Test
    public void tokenDataHoldsTheTokenKeysWithProcessedMetadata() throws Exception {
        GlobalDataReader.setData("md", new JSONObject().put("Is_Child", "true"));
        GlobalDataReader.setData("userId", "u1");

        JSONObject token = new TokenDataReader().getTokenData();

        assertEquals("android", token.get("os"));
        assertEquals("true", token.getJSONObject("md").get("is_child"));
        assertFalse(token.has("userId"));
    }

    @Test
    public void metadataThatIsMissingOrNotAnObjectIsLeftAsIs() throws Exception {
        assertFalse(TokenDataReader.enrichMetadata(new JSONObject()).has("md"));
        // When md is missing it is not added, and when md is not an object its value comes back
        // unchanged.
        assertEquals("x", TokenDataReader.enrichMetadata(new JSONObject().put("md", "x")).get("md"));
    }

    @Test
    public void preconditions() {
        assertEquals("b", Preconditions.firstNonNull(null, "b"));
        assertEquals("a", Preconditions.firstNonNull("a", "b"));
        // An empty string counts as not null and logs nothing. Only the null call writes a line
        // under the IronSource tag, with the message prefixed by "API: ".
        assertTrue(Preconditions.validateNotNull("", "unused"));
        assertTrue(ShadowLog.getLogsForTag("IronSource").isEmpty());
        assertFalse(Preconditions.validateNotNull(null, "listener is null"));
        assertEquals("API: listener is null", ShadowLog.getLogsForTag("IronSource").get(0).msg);
    }
}
