/*
 * Continuation that, once its trigger task finishes, gives the fetch handler the installation ID
 * and auth token from two Firebase Installations tasks captured at construction, along with the
 * fetch time and custom headers. Failures come back as failed tasks rather than thrown exceptions.
 * A failed installation step yields a FirebaseRemoteConfigClientException, and a
 * FirebaseRemoteConfigException from the handler is passed on through Tasks.forException. The task
 * given to then is not read.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.HashMap;

public final class FetchResultContinuation implements Continuation {
    public final ConfigFetchHandler configFetchHandler;
    public final Task installationIdTask;
    public final Task installationTokenTask;
    public final Date fetchTime;
    public final HashMap customHeaders;

    public FetchResultContinuation(ConfigFetchHandler configFetchHandler, Task task, Task task2, Date date, HashMap hashMap) {
        this.configFetchHandler = configFetchHandler;
        this.installationIdTask = task;
        this.installationTokenTask = task2;
        this.fetchTime = date;
        this.customHeaders = hashMap;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ConfigFetchHandler configFetchHandler = this.configFetchHandler;
        Date date = this.fetchTime;
        HashMap hashMap = this.customHeaders;
        Task task2 = this.installationIdTask;
        // The ID task is checked before the token task, so when both fail only the ID failure is
        // reported, with that task's exception as the cause.
        if (!task2.r()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for fetch.",
                    task2.getException()));
        }
        Task task3 = this.installationTokenTask;
        if (!task3.r()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for fetch.",
                    task3.getException()));
        }
        // Results are read only after both checks pass. The token comes from the
        // InstallationTokenResult, not from the task itself.
        String installationId = (String) task2.getResult();
        String token = ((InstallationTokenResult) task3.getResult()).getToken();
        try {
            ConfigFetchHandler.FetchResponse response = configFetchHandler.a(installationId, token, date, hashMap);
            // A nonzero a on the response returns it at once as a completed task. With zero, the
            // task from e.d on response.b is chained by t with c and a ResultContinuation holding
            // the response and variant 4.
            if (response.a != 0) {
                return Tasks.forResult(response);
            }
            return configFetchHandler.e.d(response.b).t(configFetchHandler.c, new ResultContinuation(response, 4));
        } catch (FirebaseRemoteConfigException e) {
            return Tasks.forException(e);
        }
    }
}
