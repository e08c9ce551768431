/*
 * Reads and writes app-wide values in one private SharedPreferences file reached through the App
 * instance. Every call gets the file through sp(). Writes go through apply, so they are written to
 * disk later and not awaited. put picks the typed editor method from the value's runtime class, so
 * a key must be read back with the getter of the type it was stored as.
 */
package com.th.jiuyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.th.jiuyu.application.App;

/**
 * The app's key-value store (one SharedPreferences file). The logged-in user is kept as JSON under
 * "user_json", the token under "token" and the user id under "id".
 */
public class SPUtils {
    private static final String FILE_NAME = "jiuyu_sp";

    private static SharedPreferences sp() {
        return App.instance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Long or Float under its own type; other values as their
     * text. A null value removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Anything else, e.g. a Double 2.5, is stored as the String "2.5" and can only be read
            // back with getString.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once, so a read right after this call already sees
        // the change.
        editor.apply();
    }

    /**
     * Saves login form text (phone, password) in the same file; clearAll removes it too.
     */
    public static void put_msg(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void clearAll() {
        // Removes every key in the file, including the stored user, the token and the form text
        // saved by put_msg.
        sp().edit().clear().apply();
    }
}
