/*
 * Continuation that runs when a task completes. It either returns that task untouched or starts a
 * second processing step with the stored context, intent and flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

/**
 * Continues a broadcast's task: subject is the context, detail the intent.
 */
public final class FcmBroadcastContinuation implements Continuation {
    public final Object subject;
    public final Object detail;
    public final boolean flag;

    public FcmBroadcastContinuation(Context context, Intent intent, boolean z) {
        this.subject = context;
        this.detail = intent;
        this.flag = z;
    }

    @Override
    public Object then(Task task) {
        Context context = (Context) this.subject;
        Intent intent = (Intent) this.detail;
        // The task's n() value is cast to Integer, so it must be one; any value other than 402
        // passes the task through unchanged.
        if (((Integer) task.n()).intValue() != 402) {
            return task;
        }
        return FcmBroadcastProcessor.a(context, intent, this.flag).j(new DirectExecutor(0), new Validator(4));
    }
}
