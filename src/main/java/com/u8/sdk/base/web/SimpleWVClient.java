/*
 * Relays WebView page-load events to an IWebPageListener. Each start and finish first runs the
 * WebViewClient default, then tells the listener, dropping the URL and favicon.
 */
package com.u8.sdk.base.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands page start and finish on to its listener.
 */
public class SimpleWVClient extends WebViewClient {

    /**
     * Required: a null listener throws at the first page event.
     */
    private final IWebPageListener listener;

    public SimpleWVClient(IWebPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        listener.onPageFinished();
    }
}
