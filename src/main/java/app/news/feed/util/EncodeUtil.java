/*
 * URL-encodes query values with UTF-8 form encoding, so "a b&c" becomes "a+b%26c"; if UTF-8 were
 * unsupported, the raw text is returned.
 */
package app.news.feed.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncodeUtil {

    /**
     * URL-encodes as UTF-8; null becomes "".
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
