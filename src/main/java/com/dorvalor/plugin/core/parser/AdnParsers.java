package com.dorvalor.plugin.core.parser;

import com.dorvalor.plugin.core.model.AdnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared by the per-network parsers: reads the app id and app key under the network's own keys.
 * A missing app id is an error; a missing app key reads as "".
 */
final class AdnParsers {

    private AdnParsers() {
    }

    /**
     * getString throws JSONException when appIdKey is absent; optString gives "" for an absent
     * key.
     */
    static AdnData read(JSONObject json, String adnName, String appIdKey, String appKeyKey) throws JSONException {
        return new AdnData(adnName, json.getString(appIdKey), json.optString(appKeyKey, ""));
    }
}
