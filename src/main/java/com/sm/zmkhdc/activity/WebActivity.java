/*
 * Loads ApiConfig.baseUrl plus the path from page() into a full-screen WebView; subclasses
 * override page() to show another document.
 */
package com.sm.zmkhdc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.login.core.ApiConfig;

/** 《注册协议》: the backend's agreement page in a WebView. */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // baseUrl ends with a slash, so page() returns a path without a leading one.
        webView.loadUrl(ApiConfig.baseUrl + page());
    }

    protected String page() {
        return "agreement/register";
    }
}
