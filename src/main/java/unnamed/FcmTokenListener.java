/*
 * Reacts to the completion of a push-token task and also acts as a Gson object constructor that
 * can only fail. When r() holds on the task, its n() value and the tag go to PushManager.update.
 * Otherwise the failure from m() is logged as a plain message if it is or wraps an IOException, or
 * as an error if a network is available. g() throws JsonIOException with the tag as its message.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.notifications.PushManager;

import java.io.IOException;

import kotlinx.coroutines.flow.SharedFlowImpl;

public final class FcmTokenListener implements ObjectConstructor, OnCompleteListener {
    public final String tag;
    /**
     * Only g() reads this, and every value, listed or not, leads to the same JsonIOException.
     */
    public final int errorKind;

    public FcmTokenListener(String s, int i) {
        errorKind = i;
        tag = s;
    }

    @Override
    public void onComplete(Task task) {
        SharedFlowImpl sharedFlow = PushManager.sharedFlow;
        String str = this.tag;
        LoggingTag loggingTag = LoggingTag.NOTIFICATION;
        if (task.r()) {
            PushManager.update((String) task.n(), str);
            return;
        }

        Throwable e = task.m();
        // IO failures (also when wrapped) are expected and only logged as a message
        if (!(e instanceof IOException) && !((e != null ? e.getCause() : null) instanceof IOException)) {
            if (NetworkModule.isNetworkAvailable()) {
                // A null failure is replaced by an IllegalStateException so that the error log
                // always gets a Throwable. In that case the message text reads "null" where the
                // failure message would go.
                LoggingExtensionsKt.logError(loggingTag, e == null ? new IllegalStateException("FCM token fetch failed") : e,
                        str + ":Failed to fetch FCM push token " + (e != null ? e.getMessage() : null), true, null);
            }
            return;
        }
        // e is non-null here, because a null e fails both instanceof tests and returns above.
        StringBuilder sb = new StringBuilder(str);
        sb.append(":FCM push token unavailable ");
        sb.append(e.getMessage());
        LoggingExtensionsKt.logMessage(loggingTag, sb.toString());
    }

    @Override
    public Object g() {
        String str = this.tag;
        switch (this.errorKind) {
            case 0:
                throw new JsonIOException(str);
            case 1:
                throw new JsonIOException(str);
            case 2:
                throw new JsonIOException(str);
            case 3:
                throw new JsonIOException(str);
            default:
                throw new JsonIOException(str);
        }
    }
}
