package com.dorvalor.plugin.core.model;

/**
 * What a network's parser reads out of its SDK config.
 */
public class AdnData {

    public final String adnName;
    public final String appId;
    public final String appKey;

    /**
     * Built by AdnParsers.read, where a missing app key becomes an empty string.
     */
    public AdnData(String adnName, String appId, String appKey) {
        this.adnName = adnName;
        this.appId = appId;
        this.appKey = appKey;
    }
}
