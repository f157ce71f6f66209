// Stand-in for TGPA lite's info callback (not available outside the TGPA SDK).
package com.tencent.tgpa.lite;

public interface Callback {
    void getInfo(String key, String value);
}
