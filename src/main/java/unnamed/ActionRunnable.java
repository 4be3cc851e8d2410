/*
 * Runs a stored Function0 when executed as a Runnable, with kind choosing the wrapper. Kind 1
 * brackets the call in an Android trace section named AndroidOwner:outOfFrameExecutor. Kinds 0 and
 * 2 to 7 invoke the action directly, and any other value passes the action to y.b rather than
 * invoking it here.
 */
package unnamed;

import android.os.Handler;
import android.os.Trace;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Runnable {

    public final Function0 action;
    public final int kind;

    public ActionRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Handler handler = Actual_androidKt.a;
                action.invoke();
                return;
            case 1:
                Class<?> cls = AndroidComposeView.M0;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                // The finally block ends the section even when the action throws, so beginSection
                // and endSection stay paired on the calling thread.
                try {
                    action.invoke();
                    return;
                } finally {
                    Trace.endSection();
                }
            case 2:
                action.invoke();
                return;
            case 3:
                action.invoke();
                return;
            case 4:
                Function1 function1 = AndroidViewHolder.z;
                action.invoke();
                return;
            case 5:
                action.invoke();
                return;
            case 6:
                action.invoke();
                return;
            case 7:
                action.invoke();
                return;
            // Reached for any kind outside 0 to 7, negative values included.
            default:
                com.vungle.ads.internal.util.y.b(action);
                return;
        }
    }
}
