/*
 * Emptiness checks in which null and zero-length strings both count as empty.
 */
package app.login.util;

public class StringUtils {
    public static boolean isEmpty(String str){
        return str == null || str.length() == 0;
    }
    public static boolean isNotEmpty(String str){
        return !isEmpty(str);
    }

}
