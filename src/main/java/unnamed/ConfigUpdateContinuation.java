/*
 * Runs after a config fetch task and an activated-config task finish, and decides whether
 * listeners should hear about an update. If either task failed, it returns a failed Task. If the
 * fetched template is older than targetVersion, it hands remainingAttempts and targetVersion back
 * to configAutoFetch.a. Otherwise it compares the active and fetched containers key by key and
 * sends one ConfigUpdate to every registered listener, holding the lock on configAutoFetch. Each
 * path that does not fail resolves with null. JSONException from reading either container
 * propagates out of then.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigAutoFetch;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigUpdateContinuation implements Continuation {
    public final ConfigAutoFetch configAutoFetch;
    public final Task fetchTask;
    public final Task activatedTask;
    public final long targetVersion;
    public final int remainingAttempts;

    public ConfigUpdateContinuation(ConfigAutoFetch configAutoFetch, Task task, Task task2, long j, int i) {
        this.configAutoFetch = configAutoFetch;
        this.fetchTask = task;
        this.activatedTask = task2;
        this.targetVersion = j;
        this.remainingAttempts = i;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws JSONException {
        ConfigAutoFetch configAutoFetch = this.configAutoFetch;
        Task fetched = this.fetchTask;
        Task activated = this.activatedTask;
        long j = this.targetVersion;
        int i = this.remainingAttempts;
        // Both tasks are checked before their results are read, so n() is only called on tasks for
        // which r() was true.
        if (!fetched.r()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Failed to auto-fetch config update.", fetched.m()));
        }
        if (!activated.r()) {
            return Tasks.d(new FirebaseRemoteConfigClientException("Failed to get activated config for auto-fetch", activated.m()));
        }
        ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) fetched.n();
        ConfigContainer activeContainer = (ConfigContainer) activated.n();
        ConfigContainer fetchedContainer = fetchResponse.b;
        // With a fetched container, the check is its f against targetVersion. For example, a
        // target of 5 is met by f = 5 or 6 and not by 4. Without a container, the check passes
        // only when fetchResponse.a equals 1.
        if (!(fetchedContainer != null ? fetchedContainer.f >= j : fetchResponse.a == 1)) {
            configAutoFetch.a(i, j);
            return Tasks.e(null);
        }
        ConfigContainer latestContainer = fetchResponse.b;
        // A response can pass the check without any container, when a is 1. There is then nothing
        // to compare, so no listener is called.
        if (latestContainer == null) {
            return Tasks.e(null);
        }
        if (activeContainer == null) {
            // A missing active config is replaced by a container built from
            // ConfigContainer.c().a(), so the comparison below always has two non-null containers.
            activeContainer = ConfigContainer.c().a();
        }
        ConfigContainer newContainer = fetchResponse.b;
        JSONObject activeMetadata = activeContainer.e;
        JSONObject newContainerJson = newContainer.a;
        JSONObject newConfigs = newContainer.b;
        JSONObject newMetadata = newContainer.e;
        // addedKeys is taken from a container rebuilt from a string copy of newContainerJson, so
        // removing keys from it leaves newContainer's own JSON untouched.
        JSONObject addedKeys = ConfigContainer.a(new JSONObject(newContainerJson.toString())).b;
        HashMap activeParams = activeContainer.b();
        HashMap newParams = newContainer.b();
        HashSet changedKeys = new HashSet();
        JSONObject activeConfigs = activeContainer.b;
        // Keys left in addedKeys afterwards exist only in the new config
        Iterator<String> keys = activeConfigs.keys();
        // A key that is still active counts as changed if any of these holds: it is missing from
        // the new configs, its value differs, its metadata exists on only one side or has
        // different JSON text, it is in only one params map, or its params maps are not equal. A
        // key is removed from addedKeys only when all of these checks match.
        while (keys.hasNext()) {
            String key = keys.next();
            if (!newConfigs.has(key)) {
                changedKeys.add(key);
            } else if (!activeConfigs.get(key).equals(newConfigs.get(key))) {
                changedKeys.add(key);
            } else if ((activeMetadata.has(key) && !newMetadata.has(key)) || (!activeMetadata.has(key) && newMetadata.has(key))) {
                changedKeys.add(key);
            } else if (activeMetadata.has(key) && newMetadata.has(key) && !activeMetadata.getJSONObject(key).toString().equals(newMetadata.getJSONObject(key).toString())) {
                changedKeys.add(key);
            } else {
                if (activeParams.containsKey(key) != newParams.containsKey(key)) {
                    changedKeys.add(key);
                } else if (activeParams.containsKey(key) && newParams.containsKey(key) && !((Map) activeParams.get(key)).equals(newParams.get(key))) {
                    changedKeys.add(key);
                } else {
                    addedKeys.remove(key);
                }
            }
        }
        // Keys that only the new config has are merged in; the HashSet drops duplicates.
        Iterator<String> keys2 = addedKeys.keys();
        while (keys2.hasNext()) {
            changedKeys.add(keys2.next());
        }
        // If nothing differs, the listeners are not called.
        if (changedKeys.isEmpty()) {
            return Tasks.e(null);
        }
        ConfigUpdate update = ConfigUpdate.a(changedKeys);
        // The listener collection is iterated under the configAutoFetch monitor, and every
        // listener receives the same ConfigUpdate instance.
        synchronized (configAutoFetch) {
            Iterator it = configAutoFetch.a.iterator();
            while (it.hasNext()) {
                ((ConfigUpdateListener) it.next()).a(update);
            }
        }
        return Tasks.e(null);
    }
}
