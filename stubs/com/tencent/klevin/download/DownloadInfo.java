// Stand-in for the Klevin ad SDK's description of one download (not available outside the SDK).
package com.tencent.klevin.download;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadInfo {
    public FileType fileType;
    public List<String> trackUrls;
    public String trackId;
    public String dir;
    public String fileName;
    public Map<String, String> extras = new HashMap<>();
}
