/*
 * Static null, emptiness, bounds, number-parsing and permission checks.
 */
package app.news.feed.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.Collection;
import java.util.List;

/**
 * 判空、比较和解析的小工具。
 */
public class ValueUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Overloads are picked by static type: a String held as Object comes here, so "" counts as not
     * empty.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isIndexOutOfBounds(List<?> list, int index) {
        // True for a null list too, so callers can index only when this is false.
        return list == null || index < 0 || index >= list.size();
    }

    public static boolean isEmptyList(List<?> list) {
        return isEmpty(list);
    }

    public static long parseLong(String str, long defaultValue) {
        try {
            // Trims first, so " 42 " gives 42; null, "" and "4.2" give defaultValue.
            return Long.parseLong(str.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks the grant for this app's own process id and uid.
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
