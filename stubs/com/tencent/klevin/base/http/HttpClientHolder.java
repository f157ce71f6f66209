// Stand-in for the Klevin ad SDK's holder of the process-wide HTTP client (not available outside the SDK).
package com.tencent.klevin.base.http;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public static OkHttpClient client;
}
