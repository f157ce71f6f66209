// Stand-in for the Klevin ad SDK's TLS handshake record (not available outside the SDK).
package com.tencent.klevin.base.http;

public class TlsHandshake {
}
