/*
 * Wraps one private preferences file, named after the package plus "_preferences", behind a lazily
 * created shared instance. Getters fall back to defaults that differ by type: false for booleans,
 * 0 for getFloat, -9999 for getInt and getWeight, Long.MIN_VALUE for longs and null for strings.
 * putBoolean, putInt, putLong and putString skip an empty key and still apply the edit. Most
 * methods are synchronized on the instance, so their reads and writes do not interleave.
 */
package com.daltedex.stepup.utlities;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.daltedex.stepup.AppModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesWrapper {
    /**
     * This stays null until the first getInstance call and is only assigned inside the
     * synchronized getInstance.
     */
    public static SharedPreferencesWrapper instance = null;
    public final SharedPreferences preferences;

    public SharedPreferencesWrapper(Context appContext) {
        // For a package named a.b, the file is "a.b_preferences".
        preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the shared instance on the application context; later context
     * arguments are ignored.
     */
    public static synchronized SharedPreferencesWrapper getInstance(Context context) {
        if (instance == null) instance = new SharedPreferencesWrapper(context.getApplicationContext());
        return instance;
    }

    public static SharedPreferencesWrapper getInstance() {
        // This uses the application context from AppModule, so callers without a Context reach the
        // same instance.
        return getInstance(AppModule.getApplicationContext());
    }

    /**
     * Whether the "D:" debug lines are logged; off unless the flag was stored.
     */
    public final boolean isFeatureEnabled() {
        return getBoolean("debug_logging_enabled");
    }

    public final synchronized boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public final synchronized boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final synchronized float getWeight() {
        // Loads StorageUtils before reading the preference
        SimpleDateFormat dateFormat = StorageUtils.dateFormatTime;
        // When no weight has been stored, this returns -9999.
        return preferences.getFloat("WeightValue", -9999);
    }

    public final synchronized float getFloat(String key) {
        // A missing key reads as 0, just like a stored 0; contains tells the two apart.
        return preferences.getFloat(key, 0f);
    }

    public final synchronized int getInt(String key) {
        // Loads StorageUtils before reading the preference
        SimpleDateFormat dateFormat = StorageUtils.dateFormatTime;
        // A missing key returns -9999, whereas the two-argument overload takes its fallback from
        // the caller.
        return preferences.getInt(key, -9999);
    }

    public final synchronized int getInt(String key, int defaultValue) {
        return getIntOrDefault(key, defaultValue);
    }

    public final synchronized boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanOrDefault(key, defaultValue);
    }

    public final synchronized int getIntOrDefault(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final synchronized long getLong(String key) {
        // An absent key returns Long.MIN_VALUE.
        return preferences.getLong(key, Long.MIN_VALUE);
    }

    public final synchronized String getString(String key) {
        return preferences.getString(key, null);
    }

    public final synchronized ArrayList<String> getLastSevenDaysLaunches() {
        // The launches are stored as a string set, so order is lost and duplicates collapse. The
        // result is a new list in the set's iteration order, which callers may change without
        // touching the set that getStringSet returned.
        Set<String> lastSevenDaysSet = preferences.getStringSet("Last_7_Days_Launches", null);
        if (lastSevenDaysSet == null) {
            return new ArrayList<>();
        } else {
            ArrayList<String> lastSevenDaysList = new ArrayList<>(lastSevenDaysSet);
            return lastSevenDaysList;
        }

    }

    public final synchronized boolean contains(String key) {
        // A null or empty key reports false before the file is read; any other key is checked
        // against the map from getAll.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return preferences.getAll().containsKey(key);
    }

    public final synchronized void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (key != null && !key.isEmpty()) {
            editor.putBoolean(key, value);
        }
        // The edit is applied even when the key was skipped, which commits an empty edit.
        editor.apply();
    }

    public final synchronized void setWeight(float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("WeightValue", value);
        editor.apply();
    }

    /**
     * Arguments are value then key, the reverse of putBoolean and putString; the overload below
     * takes the key first. The key must not be null.
     */
    public final synchronized void putInt(int value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (!key.isEmpty()) {
            editor.putInt(key, value);
        }
        editor.apply();
    }

    public final synchronized void putInt(String key, int value) {
        putInt(value, key);
    }

    public final synchronized void putLong(long value, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        if (key != null && !key.isEmpty()) {
            editor.putLong(key, value);
        }
        editor.apply();
    }

    /**
     * This overload is not synchronized itself, because the overload it calls takes the lock.
     */
    public final void putLong(String key, long value) {
        putLong(value, key);
    }

    public final synchronized void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null key throws NullPointerException on isEmpty, an empty key writes nothing, and a
        // null value removes the key under SharedPreferences rules.
        if (!key.isEmpty()) {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public final synchronized void setLastSevenDaysLaunches(ArrayList<String> lastSevenDaysLaunches) {
        SharedPreferences.Editor editor = preferences.edit();
        // The list is copied into a HashSet, so ["a", "a", "b"] is stored as two entries and reads
        // back in no fixed order.
        Set<String> lastSevenDaysSet = new HashSet<>(lastSevenDaysLaunches);
        editor.putStringSet("Last_7_Days_Launches", lastSevenDaysSet);
        editor.apply();
    }

    public final void remove(String key) {
        // This runs without the instance lock and hands the key to the editor as given.
        preferences.edit().remove(key).apply();
    }
}
