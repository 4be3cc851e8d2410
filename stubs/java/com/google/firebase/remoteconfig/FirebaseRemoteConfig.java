// Stand-in for Firebase Remote Config (not served by any registry here). Each read fetches the
// values that the remote config server holds (on this machine, the server stand-in, at the address
// in the system property stepup.remoteconfig.url); a key the server doesn't hold, or a failed fetch,
// gives the in-app default, and Remote Config's own static defaults (false, 0, "") where none was set.
package com.google.firebase.remoteconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    /** The server's value for the key, else the in-app default, else null. */
    private synchronized Object value(String key) {
        String url = System.getProperty("stepup.remoteconfig.url");
        if (url != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + "values").openConnection();
                connection.setConnectTimeout(2000);
                connection.setReadTimeout(2000);
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    JsonElement held = JsonParser.parseReader(reader).getAsJsonObject().get(key);
                    if (held != null && !held.isJsonNull()) return held.getAsString();
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | RuntimeException e) {
                // Not fetched: the in-app default stands.
            }
        }
        return defaults.get(key);
    }

    public boolean getBoolean(String key) {
        Object value = value(key);
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public long getLong(String key) {
        Object value = value(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        Object value = value(key);
        return value == null ? "" : value.toString();
    }
}
