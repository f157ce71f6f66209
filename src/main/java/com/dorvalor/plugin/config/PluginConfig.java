package com.dorvalor.plugin.config;

import com.dorvalor.plugin.core.model.AdnConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The plugin's configuration: the stored config of each ad network, keyed by network id.
 */
public class PluginConfig {

    private final ConcurrentHashMap<String, AdnConfig> adnConfigs = new ConcurrentHashMap<>();

    /**
     * Returns the live map, not a copy; writes through it change this config.
     */
    public ConcurrentHashMap<String, AdnConfig> getAdnConfigs() {
        return adnConfigs;
    }

    public void putAdnConfig(String adnId, AdnConfig config) {
        adnConfigs.put(adnId, config);
    }
}
