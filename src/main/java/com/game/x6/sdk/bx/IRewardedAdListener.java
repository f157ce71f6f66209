package com.game.x6.sdk.bx;

/**
 * Rewarded ad events; the reward comes before the close.
 */
public interface IRewardedAdListener extends IAdListener {
    /**
     * LoadAd hands itemName and count on unchanged, only to an ITKGRewardADCallback.
     */
    void onReward(String itemName, int count);
}
