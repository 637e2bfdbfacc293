package app.login.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgentHelper {

    /** The web view's user agent, or the device's default one when there is no web view. */
    public static String getUserAgent(WebView webView, Context context) {
        // A web view may carry its own user agent, so it is used before the device default.
        if (webView != null) {
            return webView.getSettings().getUserAgentString();
        }
        return WebSettings.getDefaultUserAgent(context);
    }
}
