/*
 * Callbacks told when a web page starts and finishes loading.
 */
package com.u8.sdk.base.web;

public interface IWebPageListener {
    void onPageStarted();

    void onPageFinished();
}
