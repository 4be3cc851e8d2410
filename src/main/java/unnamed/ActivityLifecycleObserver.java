/*
 * Reacts to lifecycle events of one activity in one of two ways chosen by kind: kind 0 cancels
 * pending input events on the window's decor view once the activity stops, and any other kind
 * hands the activity, owner and event to ComponentActivity.d.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    /**
     * Selects the branch in onStateChanged; only 0 runs the stop handling, every other value
     * delegates.
     */
    public final int kind;
    public final ComponentActivity activity;

    public ActivityLifecycleObserver(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                int unusedConstant = ComponentActivity.a;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    // peekDecorView does not create a decor view that does not exist yet; a null
                    // window or decor view ends the handling with nothing done.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView == null) {
                        break;
                    } else {
                        peekDecorView.cancelPendingInputEvents();
                        break;
                    }
                }
                break;
            default:
                ComponentActivity.d(this.activity, owner, event);
                break;
        }
    }
}
