// Stand-in for the Klevin ad SDK's cached tracking info of one ad (not available outside the SDK).
package com.tencent.klevin.ads.bean;

import java.util.ArrayList;
import java.util.List;

public class TrackBean {
    private final List<String> downloadTrackUrls = new ArrayList<>();

    public List<String> getDownloadTrackUrls() {
        return downloadTrackUrls;
    }
}
