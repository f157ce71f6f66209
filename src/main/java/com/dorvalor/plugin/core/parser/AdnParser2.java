package com.dorvalor.plugin.core.parser;

import com.dorvalor.plugin.core.model.AdnData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK config of ad network 2: "app_id" and "app_key".
 */
public class AdnParser2 {

    /**
     * A missing "app_id" throws JSONException; a missing "app_key" reads as "".
     */
    public static AdnData parse(JSONObject json, String adnName) throws JSONException {
        return AdnParsers.read(json, adnName, "app_id", "app_key");
    }
}
