// Stand-in for the simple default ad network's listener (the ad network's SDK is not part of this
// build).
package com.norvira.simpledefaultad;

public interface IAdListener {
    void onShow();

    void onClose();

    void onReward();

    void onLoaded();

    void onSkip();

    void onClick();
}
