package com.norvira.tkg.idal;

/**
 * Reward ad events; onReward hands back the key and count given to the show.
 */
public interface ITKGRewardADCallback extends ITKGAdCallback {
    /**
     * The int named msg carries the count given to the show, not text.
     */
    void onReward(String key, int msg, boolean isReward);
}
