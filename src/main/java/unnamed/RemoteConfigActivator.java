/*
 * Runs the two steps of a FirebaseRemoteConfig update as Task continuations. then(Object) waits on
 * the tasks from d.b() on the cache client and from e.b(), then continues on executor c through a
 * MultiCallbackListener built with kind 5. When task.r() holds, then(Task) clears the cached
 * state, passes the container's experiments to A/B testing, notifies rollout subscribers and
 * returns TRUE. Otherwise it returns FALSE.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigActivator
        implements SuccessContinuation,
        Continuation {
    public final FirebaseRemoteConfig config;

    public RemoteConfigActivator(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.config = firebaseRemoteConfig;
    }

    @Override
    public Object then(Task task) {
        FirebaseRemoteConfig firebaseRemoteConfig = this.config;
        if (task.r()) {
            ConfigCacheClient cacheClient = firebaseRemoteConfig.d;
            // Task c is replaced under the cache client's lock, and the storage file is deleted
            // under a separate lock on the storage client; this method never holds both locks at
            // the same time.
            synchronized (cacheClient) {
                cacheClient.c = Tasks.e(null);
            }
            ConfigStorageClient storageClient = cacheClient.b;
            synchronized (storageClient) {
                storageClient.a.deleteFile(storageClient.b);
            }
            // A null container is only logged and still returns TRUE, so the caller can't tell it
            // apart from a container that was handled.
            ConfigContainer container = (ConfigContainer)task.n();
            if (container != null) {
                JSONArray experiments = container.d;
                FirebaseABTesting abTesting = firebaseRemoteConfig.b;
                if (abTesting != null) {
                    // A JSON parse failure is logged and an AbtException is ignored; in both cases
                    // the rollout subscribers are still notified below.
                    try {
                        abTesting.b(FirebaseRemoteConfig.d(experiments));
                    } catch (JSONException jSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", jSONException);
                    } catch (AbtException abtException) {
                    }
                }
                RolloutsStateSubscriptionsHandler subscriptionsHandler = firebaseRemoteConfig.l;
                // If building the rollouts state throws FirebaseRemoteConfigException, no
                // subscriber is notified and the method still returns TRUE.
                try {
                    RolloutsState rolloutsState = subscriptionsHandler.b.a(container);
                    // Each subscriber gets its own RolloutsStateNotifier on executor c, and all of
                    // them share one state built from the container.
                    for (RolloutsStateSubscriber subscriber : (Set<RolloutsStateSubscriber>)subscriptionsHandler.d) {
                        subscriptionsHandler.c.execute(new RolloutsStateNotifier(subscriber, rolloutsState, 1));
                    }
                } catch (FirebaseRemoteConfigException firebaseRemoteConfigException) {
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public Task then(Object object) {
        FirebaseRemoteConfig firebaseRemoteConfig = this.config;
        Task firstTask = firebaseRemoteConfig.d.b();
        Task secondTask = firebaseRemoteConfig.e.b();
        return Tasks.g(new Task[]{firstTask, secondTask}).l(firebaseRemoteConfig.c, new MultiCallbackListener(firebaseRemoteConfig, firstTask, secondTask, 5));
    }
}
