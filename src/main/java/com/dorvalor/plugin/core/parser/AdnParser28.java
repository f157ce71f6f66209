/*
 * Turns network 28's SDK config JSON into AdnData through the shared reader, e.g.
 * {"media_id":"m1"} gives appId m1 and appKey "" because media_key is absent.
 */
package com.dorvalor.plugin.core.parser;

import com.dorvalor.plugin.core.model.AdnConfig;
import com.dorvalor.plugin.core.model.AdnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK config of ad network 28: "media_id" and "media_key".
 */
public class AdnParser28 {

    public static AdnData parse(JSONObject json, AdnConfig config, String adnName) throws JSONException {
        return AdnParsers.read(json, adnName, "media_id", "media_key");
    }
}
