package com.talromex.newmerchant.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning the cached login objects into JSON text and back.
 */
public class GsonUtils {

    /**
     * A Gson instance can be shared across threads.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Throws JsonSyntaxException when the text is not JSON of the given type.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // A JSON null text gives null.
        return gson.fromJson(json, classOfT);
    }
}
