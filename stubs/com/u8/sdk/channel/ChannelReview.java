// Stand-in for the channel's in-app review plugin (plugin type 10; the store's review service is
// not part of this build): there is no review screen, so the review completes at once.
package com.u8.sdk.channel;

import com.u8.sdk.IReview;

public class ChannelReview implements IReview {

    @Override
    public void showReview(OnCompleteListener onCompleteListener) {
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
