package com.u8.sdk;

/**
 * Channel review plugin, plugin type 10.
 */
public interface IReview extends IPlugin {
    void showReview(OnCompleteListener onCompleteListener);

    interface OnCompleteListener {
        /**
         * This is the only result, so the caller cannot tell how the review ended.
         */
        void onComplete();
    }
}
