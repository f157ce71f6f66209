// Stand-in for the Klevin ad SDK's cache of tracking info by track id (not available outside the SDK): nothing is cached.
package com.tencent.klevin.utils;

import android.content.Context;

import com.tencent.klevin.ads.bean.TrackBean;

public class TrackCache {
    public static TrackBean getTrackBean(Context context, String trackId) {
        return null;
    }
}
