package com.dorvalor.plugin.core.model;

/**
 * Stored config of one ad network.
 */
public class AdnConfig {

    /** The network's SDK config as JSON text. */
    public String sdkConfig;

    /**
     * Keeps the JSON text as given; it is not parsed here.
     */
    public AdnConfig(String sdkConfig) {
        this.sdkConfig = sdkConfig;
    }
}
