// Stand-in for the Klevin ad SDK's HTTP call (not available outside the SDK): only what event tracing reads.
package com.tencent.klevin.base.http;

public interface HttpCall {
    Request request();

    interface Request {
        Object url();
    }
}
