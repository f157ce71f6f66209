// Stand-in for the Klevin ad SDK's HTTP client (not available outside the SDK): it only keeps its settings.
package com.tencent.klevin.base.http;

import java.util.concurrent.TimeUnit;

public class HttpClient {
    private final Builder settings;

    private HttpClient(Builder settings) {
        this.settings = settings;
    }

    public static class Builder {
        private long connectTimeoutMs;
        private long writeTimeoutMs;
        private long readTimeoutMs;
        private boolean retryOnConnectionFailure;
        private HttpEventListener eventListener;

        public Builder(boolean defaults) {
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        public Builder eventListener(HttpEventListener listener) {
            eventListener = listener;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
