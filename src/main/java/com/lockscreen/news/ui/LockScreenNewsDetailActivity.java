/*
 * Shows one page in a WebView and keeps the latest created page in a static field, so other code
 * can finish it.
 */
package com.lockscreen.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 锁屏新闻详情：在 WebView 中打开 "url"。
 */
public class LockScreenNewsDetailActivity extends Activity {

    /**
     * 当前打开的详情页，关闭后为 null
     */
    public static LockScreenNewsDetailActivity instance;

    public static LockScreenNewsDetailActivity getInstance() {
        return instance;
    }

    public static void finishInstance() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points here, so destroying an older page leaves a
        // newer one reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
