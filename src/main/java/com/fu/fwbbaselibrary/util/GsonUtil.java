package com.fu.fwbbaselibrary.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 封装
 */
public class GsonUtil {

    /**
     * One Gson instance is reused; Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Null json returns null, and malformed json throws JsonSyntaxException.
        return gson.fromJson(json, cls);
    }

    /**
     * The TypeToken is raw on purpose: the result type follows the caller's variable.
     */
    public static <T> T fromJson(String json, TypeToken typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
