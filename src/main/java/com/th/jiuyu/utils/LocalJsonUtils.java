/*
 * Reads a bundled asset file as text and turns JSON text into objects with Gson.
 */
package com.th.jiuyu.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class LocalJsonUtils {

    /**
     * The text of an asset file, e.g. "city.json"; "" if it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so lines are joined with nothing between them. JSON
                // still parses unless a string value spans lines.
                builder.append(line);
            }
        } catch (IOException e) {
            // On failure, the text read so far is returned, or "" if nothing was read.
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static <T> T parseJsonWithGson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static <T> T parseJsonArrayWithGson(String json, Type type) {
        // Takes a Type so generic targets, such as a list from a TypeToken, keep their element
        // type. Gson returns null for empty input.
        return new Gson().fromJson(json, type);
    }
}
