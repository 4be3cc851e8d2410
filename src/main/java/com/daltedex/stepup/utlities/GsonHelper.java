/*
 * Wraps Gson for parsing and serializing with optional per-type adapters, registering each map
 * entry on a fresh GsonBuilder keyed by its Type. Parsing returns null for null input and for
 * malformed JSON, and it reports parse failures to Crashlytics instead of throwing.
 */
package com.daltedex.stepup.utlities;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GsonHelper {
    /**
     * The map's keys must be Type instances, because any other key fails with ClassCastException
     * at the cast below.
     */
    public static Object fromJson(String json, Type type, Map typeAdapters) {
        if (json == null) {
            return null;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (typeAdapters != null) {
            for (Map.Entry entry : (Set<Map.Entry>) typeAdapters.entrySet()) {
                Type entryType = (Type) entry.getKey();
                Object adapter = entry.getValue();
                gsonBuilder.registerTypeAdapter(entryType, adapter);
            }
        }
        // When there is no adapter map, a default Gson is created directly and the builder goes
        // unused.
        Gson gson = typeAdapters != null ? gsonBuilder.create() : new Gson();
        try {
            // Only JsonParseException, including its subclass JsonSyntaxException, is caught; any
            // other runtime error from a type adapter propagates to the caller.
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Unlike fromJson, this passes a null src straight to Gson, which writes the JSON literal
     * null.
     */
    public static String toJson(Object src, Map typeAdapters) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (typeAdapters != null) {
            for (Map.Entry entry : (Set<Map.Entry>) typeAdapters.entrySet()) {
                Type entryType = (Type) entry.getKey();
                Object adapter = entry.getValue();
                gsonBuilder.registerTypeAdapter(entryType, adapter);
            }
        }
        return gsonBuilder.create().toJson(src);
    }
}
