// Stand-in for the Klevin ad SDK's holder of the process-wide HTTP client (not available outside the SDK).
package com.tencent.klevin.base.http;

public class HttpClientHolder {
    public static HttpClient client;
}
