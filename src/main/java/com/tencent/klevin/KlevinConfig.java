/*
 * Holds the SDK start-up settings: app id, debug and test-environment flags and a privacy
 * controller. They are copied from a Builder into final fields, so a built config never changes.
 */
package com.tencent.klevin;

import android.content.Context;
import android.text.TextUtils;

/**
 * KlevinSdk初始化配置, built with {@link Builder}.
 */
public class KlevinConfig {

    private final String appId;
    private final boolean debugMode;
    private final boolean testEnv;
    private final KlevinCustomController customController;

    /**
     * Reads the builder's fields once; changing the builder afterwards leaves this config as it
     * was.
     */
    private KlevinConfig(Builder builder) {
        appId = builder.appId;
        debugMode = builder.debugMode;
        testEnv = builder.testEnv;
        customController = builder.customController;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isTestEnv() {
        return testEnv;
    }

    public KlevinCustomController getCustomController() {
        return customController;
    }

    /**
     * A config is usable when it names an app id and a context is at hand.
     */
    public boolean checkValidity(Context context) {
        return context != null && !TextUtils.isEmpty(appId);
    }

    public static class Builder {
        /**
         * Starts empty, so a config built without appId fails checkValidity, as does one given
         * appId(null).
         */
        private String appId = "";
        private boolean debugMode;
        private boolean testEnv;
        // The SDK reads the controller unconditionally, so a default one is always present.
        private KlevinCustomController customController = new KlevinCustomController();

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder testEnv(boolean testEnv) {
            this.testEnv = testEnv;
            return this;
        }

        /**
         * A null controller is ignored, and the previous one, by default the plain
         * KlevinCustomController, stays.
         */
        public Builder customController(KlevinCustomController customController) {
            if (customController != null) {
                this.customController = customController;
            }
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values.
         */
        public KlevinConfig build() {
            return new KlevinConfig(this);
        }
    }
}
