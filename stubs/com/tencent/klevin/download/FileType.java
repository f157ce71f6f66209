// Stand-in for the Klevin ad SDK's kinds of downloaded file (not available outside the SDK).
package com.tencent.klevin.download;

public enum FileType {
    APK, IMAGE, VIDEO
}
