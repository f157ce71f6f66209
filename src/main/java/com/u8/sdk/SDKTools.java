/*
 * Reads key=value asset files into a map used for the SDK params and the plugin config.
 */
package com.u8.sdk;

import android.content.Context;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKTools {

    /**
     * Reads a key=value asset file as UTF-8; a missing file throws.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) throws Exception {
        Properties props = new Properties();
        // Try-with-resources closes the asset stream even when parsing throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        Map<String, String> map = new HashMap<>();
        for (String key : props.stringPropertyNames()) {
            // Values are trimmed and keys kept as the Properties parser gives them; when a key
            // repeats, the last line wins.
            map.put(key, props.getProperty(key).trim());
        }
        return map;
    }
}
