package com.sm.zmkhdc.activity;

/** 《隐私协议》: the backend's agreement page in a WebView. */
public class WebActivity2 extends WebActivity {

    @Override
    protected String page() {
        // The parent's onCreate opens baseUrl + "agreement/privacy".
        return "agreement/privacy";
    }
}
