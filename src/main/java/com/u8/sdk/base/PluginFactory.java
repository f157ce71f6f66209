package com.u8.sdk.base;

import com.u8.sdk.SDKTools;
import com.u8.sdk.U8SDK;
import com.u8.sdk.log.Log;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Creates the plugins that plugin_config.properties names for a plugin type
 * ("type=class[,class...]"). A class with a static getInstance() is taken through it, so a plugin
 * singleton stays one object.
 */
public class PluginFactory {

    private static final String CONFIG_FILE = "plugin_config.properties";
    private static PluginFactory instance;

    /**
     * synchronized so that concurrent first calls share one factory.
     */
    public static synchronized PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    private PluginFactory() {
    }

    /**
     * Plugin name (its class name) to plugin; empty when none is listed or none could be created.
     */
    public Map<String, Object> initPlugins(int type) {
        // LinkedHashMap keeps the file's order, which initPlugin relies on to pick the first.
        Map<String, Object> plugins = new LinkedHashMap<>();
        String classNames;
        try {
            // The file is read on every call. Before the application is known this fails, is
            // logged like a missing file, and gives no plugins.
            classNames = SDKTools.getAssetPropConfig(U8SDK.getInstance().getApplication(), CONFIG_FILE).get(String.valueOf(type));
        } catch (Exception e) {
            Log.w("U8SDK", "read " + CONFIG_FILE + " failed: " + e);
            return plugins;
        }
        // No entry for the type means no plugins, not an error.
        if (classNames == null) {
            return plugins;
        }
        // "a.B, ,c.D" gives a.B and c.D. Blanks and spaces are dropped.
        for (String name : classNames.split(",")) {
            name = name.trim();
            if (name.isEmpty()) {
                continue;
            }
            try {
                // A class listed twice keeps one entry, with the later creation replacing the
                // earlier.
                plugins.put(name, create(Class.forName(name)));
            } catch (Exception e) {
                // One bad class is skipped, and the others still load.
                Log.w("U8SDK", "plugin " + name + " of type " + type + " not created: " + e);
            }
        }
        return plugins;
    }

    /**
     * The first plugin listed for the type, or null.
     */
    public Object initPlugin(int type) {
        Map<String, Object> plugins = initPlugins(type);
        // First in file order. The other plugins of the type are still created, then dropped.
        return plugins.isEmpty() ? null : plugins.values().iterator().next();
    }

    private Object create(Class<?> clazz) throws Exception {
        try {
            // getMethod finds only public methods, inherited ones included. A public getInstance
            // that is not static makes invoke throw, and the plugin is skipped.
            Method getInstance = clazz.getMethod("getInstance");
            return getInstance.invoke(null);
        } catch (NoSuchMethodException e) {
            // Needs a public no-argument constructor. Otherwise the exception reaches initPlugins
            // and the plugin is skipped.
            return clazz.newInstance();
        }
    }
}
