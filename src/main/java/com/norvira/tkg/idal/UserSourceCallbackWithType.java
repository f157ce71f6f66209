package com.norvira.tkg.idal;

/**
 * Like UserSourceCallback, with the campaign type from CampaignNamePaser.
 */
public interface UserSourceCallbackWithType {
    /**
     * type follows CampaignNamePaser.getCNTypeByLocal, so 0 means no number could be read from the
     * source.
     */
    void onResult(boolean isOrganic, String source, int type);
}
