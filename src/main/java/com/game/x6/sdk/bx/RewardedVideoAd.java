package com.game.x6.sdk.bx;

import android.app.Activity;

import com.game.x6.sdk.plugin.U8BX;

/**
 * A loaded rewarded video kept for a later show.
 */
public class RewardedVideoAd {

    private final String itemName;
    private final int itemNum;

    public RewardedVideoAd(String itemName, int itemNum) {
        this.itemName = itemName;
        this.itemNum = itemNum;
    }

    /**
     * Shows through U8BX, so before the ad SDK is up the show waits in its queue.
     */
    public void show(Activity activity) {
        U8BX.getInstance().showRewardVideoAd(itemName, itemNum);
    }
}
