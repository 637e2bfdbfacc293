/*
 * Static wrappers that read and write string, long and int values in one preferences file,
 * fetching the file anew from the given Context on each call; writes use apply, so they reach disk
 * in the background while later reads in this process already see the new value.
 */
package app.feed.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The feed's values, kept in one preferences file.
 */
public class SharedPrefs {

    private static final String NAME = "lockscreen_news";

    /**
     * MODE_PRIVATE limits the file to this app's own uid.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
