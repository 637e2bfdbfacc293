/*
 * Parses JSON text into an instance of the given class with a new Gson on each call, answering
 * null on malformed text.
 */
package app.login.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtil {

    /** Returns null when the text doesn't parse. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
