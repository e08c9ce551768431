/*
 * Converts between objects and JSON with one shared Gson instance.
 */
package com.th.jiuyu.im.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String BeanToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Parses a JSON array into a list of cls; an empty or null text gives an empty list.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        // Text that is not a JSON array makes getAsJsonArray throw IllegalStateException, and
        // malformed text throws from the parser; only null or blank text yields the empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
