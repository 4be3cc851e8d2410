// Stand-in for Firebase Crashlytics (not served by any registry here): breadcrumbs, keys and
// non-fatal reports are written to the device log instead of being uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Keys pile up without limit and show only in logged non-fatal reports; Crashlytics caps the
     * number of custom keys.
     */
    private final Map<String, Object> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal user=" + userId + " keys=" + customKeys, throwable);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public void setCustomKey(String key, String value) { putKey(key, value); }

    public void setCustomKey(String key, boolean value) { putKey(key, value); }

    public void setCustomKey(String key, int value) { putKey(key, value); }

    public void setCustomKey(String key, long value) { putKey(key, value); }

    public void setCustomKey(String key, float value) { putKey(key, value); }

    public void setCustomKey(String key, double value) { putKey(key, value); }

    private synchronized void putKey(String key, Object value) {
        customKeys.put(key, value);
    }
}
