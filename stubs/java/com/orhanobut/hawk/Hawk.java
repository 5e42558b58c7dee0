// Stand-in for the Hawk key-value store (com.orhanobut.hawk): values are kept for real in the
// app's SharedPreferences as JSON with their class name; password and encryption are not applied.
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class Hawk {

    private static final String PREFS_NAME = "Hawk";
    private static final String SEPARATOR = "##";

    private static SharedPreferences sPrefs;
    private static final Gson GSON = new Gson();

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void open(Context context) {
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public static <T> boolean put(String key, T value) {
        if (value == null) {
            return sPrefs.edit().remove(key).commit();
        }
        String stored = value.getClass().getName() + SEPARATOR + GSON.toJson(value);
        return sPrefs.edit().putString(key, stored).commit();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = sPrefs.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        int index = stored.indexOf(SEPARATOR);
        try {
            Class<?> type = Class.forName(stored.substring(0, index));
            return (T) GSON.fromJson(stored.substring(index + SEPARATOR.length()), type);
        } catch (ClassNotFoundException e) {
            return defaultValue;
        }
    }
}
