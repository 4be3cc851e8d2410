/*
 * Runs one of ten switch branches, chosen by mode, when call is invoked, so that each branch can
 * be submitted as a Callable. Modes 1, 2 and 8 persist data while holding a lock: a config
 * container goes to a file, fetch settings go to preferences, or a value goes to a temp file that
 * is then renamed. Modes 5 and 6 assemble a map of collected state and return a signal string, and
 * mode 7 picks a provider by enum ordinal. Any mode outside 0 to 8 resolves a Method by reflection
 * from encoded names. The two Object fields hold a target and an argument whose types depend on
 * mode.
 */
package unnamed;

import ads_mobile_sdk.bt3;
import ads_mobile_sdk.dt1;
import ads_mobile_sdk.hh3;
import ads_mobile_sdk.hl3;
import ads_mobile_sdk.if3;
import ads_mobile_sdk.kb;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.mf3;
import ads_mobile_sdk.oj3;
import ads_mobile_sdk.pj3;
import ads_mobile_sdk.qj3;
import ads_mobile_sdk.qr3;
import ads_mobile_sdk.tj3;
import ads_mobile_sdk.tn0;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.wr0;
import ads_mobile_sdk.zw1;

import android.content.Context;

import com.google.common.io.Files;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class DispatchCallable implements Callable {
    /**
     * Set to 8 by the store constructor, otherwise to whatever the caller passes; any value not in
     * 0 to 8 lands in the default branch.
     */
    public final int mode;
    /**
     * The argument in most modes, but the store itself in mode 8.
     */
    public final Object first;
    /**
     * The target in most modes, but the value to write in mode 8.
     */
    public final Object second;

    public DispatchCallable(wr0 store, Object value) {
        this.mode = 8;
        this.first = store;
        this.second = value;
    }

    /**
     * The target goes to second and the argument to first, which is the reverse of the mode-8
     * constructor's order.
     */
    public DispatchCallable(Object target, int mode, Object argument) {
        this.mode = mode;
        this.second = target;
        this.first = argument;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.mode) {
            case 0:
                // throw null raises a NullPointerException, so mode 0 completes only by throwing.
                throw null;
            case 1: {
                ConfigCacheClient cacheClient = (ConfigCacheClient) this.second;
                ConfigContainer container = (ConfigContainer) this.first;
                HashMap clientInstances = ConfigCacheClient.d;
                ConfigStorageClient storageClient = cacheClient.b;
                // Locking the storage client means tasks sharing it write one at a time, so two
                // writes cannot interleave bytes in the file.
                synchronized (storageClient) {
                    // Mode 0 is Android's private mode for openFileOutput, which replaces existing
                    // file contents rather than appending.
                    FileOutputStream stream = storageClient.a.openFileOutput(storageClient.b, 0);
                    try {
                        // The container's field is written as its string form in UTF-8; the
                        // finally closes the stream even if the write throws.
                        stream.write(container.a.toString().getBytes("UTF-8"));
                    } finally {
                        stream.close();
                    }
                }
                return null;
            }
            case 2: {
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.second;
                FirebaseRemoteConfigSettings settings = (FirebaseRemoteConfigSettings) this.first;
                ConfigMetadataClient metadataClient = remoteConfig.i;
                // Tasks that lock the same b object run this write one at a time.
                synchronized (metadataClient.b) {
                    // The timeout is written as a fixed 60 seconds, while the minimum fetch
                    // interval comes from settings.a; commit writes synchronously before the task
                    // returns null.
                    metadataClient.a.edit().putLong("fetch_timeout_in_seconds", 60L)
                            .putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
                }
                return null;
            }
            case 3:
                return UserMetadata.a((UserMetadata) this.second, (List) this.first);
            case 4:
                // Both fields are handed to the executor helper g.a, and its result becomes this
                // call's result.
                return com.vungle.ads.internal.executor.g.a((Callable) this.second, (Function0) this.first);
            case 5: {
                if3 engine = (if3) this.second;
                Context context = (Context) this.first;
                // A null handle is reported with the null-handle event and yields an empty string
                // instead of null.
                dt1 handle = engine.a.a();
                String signals;
                if (handle == null) {
                    engine.d.b(lq0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                    signals = "";
                } else {
                    // Holding the handle's lock keeps collection, encoding and clearing of one map
                    // from overlapping with other code that locks the same handle.
                    synchronized (handle) {
                        tn0 state = (tn0) handle.b;
                        ts3 timing = state.c;
                        // timer.b runs before collection and timer.a runs in the finally, so the
                        // second call happens even when a collector throws.
                        qr3 timer = new qr3(lq0.EVENT_ID_DG_ENGINE_COMPOSE_STATE, timing.b, timing.a);
                        HashMap map;
                        try {
                            timer.b();
                            hl3 collectors = state.b;
                            map = new HashMap<>();
                            // Each collector adds entries to the same map in set iteration order,
                            // and only then does state.a receive the full map.
                            for (bt3 collector : (Set<bt3>) collectors.a) {
                                collector.a(map);
                            }
                            state.a(map);
                        } finally {
                            timer.a();
                        }
                        // These three entries are added after the collectors run, so they replace
                        // any collector values under the same keys; aid is stored as a null value.
                        map.put("f", "q");
                        map.put("ctx", context);
                        map.put("aid", null);
                        byte[] bytes = handle.a(map);
                        // The map is cleared after encoding only when the handle's d flag is set.
                        if (handle.d) {
                            map.clear();
                        }
                        signals = dt1.a(bytes);
                    }
                    // A null result from dt1.a is reported with its own event and replaced by an
                    // empty string, so mode 5 never returns null.
                    if (signals == null) {
                        engine.d.b(lq0.EVENT_ID_DG_ENGINE_NULL_QUERY_SIGNALS);
                        signals = "";
                    }
                }
                return signals;
            }
            case 6: {
                mf3 engine = (mf3) this.second;
                Context context = (Context) this.first;
                HashMap map = new HashMap<>();
                // The fresh map and the context go into an IndexedTask tagged 16, which runs
                // through engine.h.a with the compose-state event before engine.a builds the
                // returned string from the map.
                engine.h.a(lq0.EVENT_ID_ORCAS_ENGINE_COMPOSE_STATE, new IndexedTask(engine, map, context, 16));
                String signals = engine.a(map);
                // The map is cleared only after the string has been built, and the string is
                // returned as is.
                map.clear();
                return signals;
            }
            case 7: {
                tj3 providers = (tj3) this.second;
                Object result = null;
                // Ordinals 1 to 4 pick providers a to d; for example, ordinal 3 returns the value
                // from providers.c.
                int ordinal = ((kb) this.first).ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal == 4) {
                                result = (qj3) providers.d.get();
                            } else {
                                // Any other ordinal, including 0, goes to WhenBranches.noMatch,
                                // and result stays null if that call returns.
                                WhenBranches.noMatch();
                            }
                        } else {
                            result = (qj3) providers.c.get();
                        }
                    } else {
                        result = (qj3) providers.b.get();
                    }
                } else {
                    result = (qj3) providers.a.get();
                }
                return result;
            }
            case 8: {
                wr0 store = (wr0) this.first;
                Object value = this.second;
                synchronized (store) {
                    // Runs first while the store lock is held, before the temp file is created.
                    Files.a(store.a);
                    // Write to a temporary file first, then move it over the target
                    File file = new File(store.a.getParent(), store.a.getName() + ".temp");
                    try {
                        // try-with-resources closes the stream before the rename, so the rename
                        // happens only after all writes are finished.
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            store.c.a(value, stream);
                        }
                        // renameTo reports failure by returning false, which is turned into an
                        // IOException so the catch below handles it as well.
                        if (!file.renameTo(store.a)) {
                            throw new IOException("Failed to rename file.");
                        }
                    } catch (IOException e) {
                        // Only an IOException deletes the partial temp file before it is rethrown;
                        // other exceptions propagate and leave the temp file in place.
                        file.delete();
                        throw e;
                    }
                }
                return null;
            }
            default: {
                zw1 loader = (zw1) this.second;
                hh3 reference = (hh3) this.first;
                Object result = null;
                // The loader supplies both the class loader and the key used to convert the names
                // held by the reference.
                ClassLoader classLoader = loader.l;
                byte[] key = loader.k;
                String encodedClassName = reference.a;
                String encodedMethodName = reference.b;
                Class[] parameterTypes = reference.c;
                try {
                    // pj3.a converts the encoded class name with the key, and the bytes become a
                    // String in pj3's charset before the class is loaded.
                    byte[] classNameBytes = pj3.a(encodedClassName, key);
                    Charset charset = pj3.a;
                    Class<?> type = classLoader.loadClass(new String(classNameBytes, charset));
                    byte[] methodNameBytes = pj3.a(encodedMethodName, key);
                    // getMethod finds only public methods, including inherited ones, whose
                    // parameter types match the stored array exactly.
                    result = type.getMethod(new String(methodNameBytes, charset), parameterTypes);
                } catch (oj3 | ClassNotFoundException | NoSuchMethodException | NullPointerException e) {
                    com.facebook.f.j(e);
                }
                return result;
            }
        }
    }
}
