/*
 * Reads token data from GlobalDataReader for the keys that TokenKeyProvider supplies, then passes
 * the result through enrichMetadata, which may swap its "md" entry for a processed form. A
 * GlobalDataReader is constructed whenever an instance is created.
 */
package com.ironsource.environment.tokens

import com.ironsource.environment.metadata.MetadataProcessor
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONException
import org.json.JSONObject

class TokenDataReader {

    /**
     * Fetched once per instance, before the init block runs, and reused by every getTokenData
     * call.
     */
    private val tokenKeys = TokenKeyProvider.getTokenKeys()

    init {
        GlobalDataReader()
    }

    @Throws(JSONException::class)
    fun getTokenData(): JSONObject {
        val tokenData = GlobalDataReader.getDataByKeys(tokenKeys)

        return enrichMetadata(tokenData)
    }

    companion object {
        // Replaces the "md" object with its processed form when processing yields one
        @JvmStatic
        @Throws(JSONException::class)
        fun enrichMetadata(json: JSONObject): JSONObject {
            val mdObj = json.optJSONObject("md")
            val processedMd = MetadataProcessor.process(mdObj)

            if (processedMd != null) {
                json.put("md", processedMd)
            }
            return json
        }
    }
}
