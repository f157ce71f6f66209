package com.u8.sdk;

/**
 * Base contract of every plugin created by PluginFactory.
 */
public interface IPlugin {
    /**
     * false lets the caller skip a call the plugin does not handle.
     */
    boolean isSupportMethod(String methodName);
}
