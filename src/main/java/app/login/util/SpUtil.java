package app.login.util;

import android.content.Context;

/** Saves values in the app's SharedPreferences file "sp". */
public class SpUtil {

    public static void put(Context context, String key, String value) {
        // This file is separate from the feed's "lockscreen_news" one. apply() saves in the
        // background.
        context.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
