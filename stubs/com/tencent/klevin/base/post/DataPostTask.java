// Stand-in for the Klevin ad SDK's periodic data-posting task (not available outside the SDK): there is nothing to post.
package com.tencent.klevin.base.post;

import android.content.Context;

public class DataPostTask {
    private static final DataPostTask INSTANCE = new DataPostTask();

    public static DataPostTask getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void start() {
    }
}
