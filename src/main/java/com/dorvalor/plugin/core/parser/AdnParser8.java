/*
 * Turns network 8's SDK config JSON into AdnData through the shared reader, e.g.
 * {"app_id":"a1","app_secret":"s1"} gives appId a1 and appKey s1.
 */
package com.dorvalor.plugin.core.parser;

import com.dorvalor.plugin.core.model.AdnConfig;
import com.dorvalor.plugin.core.model.AdnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK config of ad network 8: "app_id" and "app_secret".
 */
public class AdnParser8 {

    public static AdnData parse(JSONObject json, AdnConfig config, String adnName) throws JSONException {
        return AdnParsers.read(json, adnName, "app_id", "app_secret");
    }
}
