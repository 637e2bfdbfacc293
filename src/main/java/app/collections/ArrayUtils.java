/*
 * Wraps Arrays.asList, returning a fixed-size list view backed by the array.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    public static <T> List<T> asList(T[] t){
        return Arrays.asList(t);
    }
}
