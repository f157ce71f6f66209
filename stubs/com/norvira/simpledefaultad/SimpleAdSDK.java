// Stand-in for the simple default ad network's SDK (the ad network is not part of this build): a
// load reports loaded at once; a show of a loaded ad reports show (and the reward for a rewarded
// video), then close. A loaded ad stays loaded, as the network refills it.
package com.norvira.simpledefaultad;

public class SimpleAdSDK {

    private static SimpleAdSDK instance;
    private IAdListener ivListener;
    private IAdListener rvListener;

    public static synchronized SimpleAdSDK getAdSDK() {
        if (instance == null) {
            instance = new SimpleAdSDK();
        }
        return instance;
    }

    public void loadIvAd(IAdListener listener) {
        ivListener = listener;
        listener.onLoaded();
    }

    public void showIvAd() {
        if (ivListener != null) {
            ivListener.onShow();
            ivListener.onClose();
        }
    }

    public void loadRvAd(IAdListener listener) {
        rvListener = listener;
        listener.onLoaded();
    }

    public void showRvAd() {
        if (rvListener != null) {
            rvListener.onShow();
            rvListener.onReward();
            rvListener.onClose();
        }
    }
}
