// Stand-in for the Klevin ad SDK's HTTP protocol type (not available outside the SDK).
package com.tencent.klevin.base.http;

public enum HttpProtocol {
    HTTP_1_1, HTTP_2
}
