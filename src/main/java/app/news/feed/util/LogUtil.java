/*
 * Writes debug-level logcat lines under one tag; null logs as "null".
 */
package app.news.feed.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LockScreenNews";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
