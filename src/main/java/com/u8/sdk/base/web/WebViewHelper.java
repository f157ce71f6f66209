/*
 * Builds one shared WebView and sets it up for JavaScript, DOM storage, wide viewport and app
 * cache, then loads a protocol URL from U8AutoPermission. getWebView calls initWebView, which
 * creates the view through instanceWebView when none exists. instanceWebView calls initWebView
 * again, so on first creation the settings and the load run twice.
 */
package com.u8.sdk.base.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.u8.sdk.permission.U8AutoPermission;

public class WebViewHelper {

    private static WebViewHelper instance;

    public static WebViewHelper getInstance() {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    /**
     * Built with the Context from the first call; later calls reuse it whatever Context they pass.
     */
    private WebView webview;

    public WebView getWebView(Context context) {
        if (webview == null) {
            initWebView(context);
        }
        return webview;
    }

    /**
     * Replaces any existing view without checking; height fills the parent until a page finishes
     * loading.
     */
    public void instanceWebView(Context context) {
        webview = new WebView(context);
        webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.setVerticalScrollBarEnabled(true);
        webview.setHorizontalScrollBarEnabled(false);
        // Any exception from settings or loading is caught and printed here, which also covers the
        // nested call made from initWebView.
        try {
            initWebView(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView(Context context) {
        if (webview == null) {
            instanceWebView(context);
        }
        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setDefaultTextEncodingName("utf-8");
        // 设置此属性，添加支持HTML5.0的本地数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        String appCachePath = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(appCachePath);
        webSettings.setAppCacheEnabled(true);

        webview.setWebViewClient(new SimpleWVClient(new IWebPageListener() {
            @Override
            public void onPageStarted() {

            }

            // Height switches to WRAP_CONTENT so the view shrinks to the loaded content.
            @Override
            public void onPageFinished() {
                // 页面加载完成后高度改为自适应内容
                webview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ));

            }
        }));
        String urls = U8AutoPermission.getInstance().getProtocolUrl();
        // A null or empty value keeps the settings but loads nothing.
        if (TextUtils.isEmpty(urls)) {
            return;
        }
        // Only the first entry is loaded; for "a,b" that is "a".
        String[] urlArray = urls.split(",");
        webview.loadUrl(urlArray[0]);
    }
}
