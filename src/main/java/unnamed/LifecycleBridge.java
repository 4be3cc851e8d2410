/*
 * LifecycleEventObserver that passes lifecycle events to a target chosen by kind. It covers a
 * NavController and its back stack entries, the h flag of a SavedStateRegistryImpl, and an
 * AbstractComposeView that acts only on destroy.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import kotlin.collections.ArrayDeque;

public final class LifecycleBridge implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleBridge(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void e(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0:
                NavController navController = (NavController) this.target;
                // s is updated on every event, but the back stack entries are touched only when c
                // is non-null.
                navController.s = event.a();
                if (navController.c != null) {
                    for (NavBackStackEntry navBackStackEntry : (ArrayDeque<NavBackStackEntry>) navController.g) {
                        navBackStackEntry.getClass();
                        // Each entry in g gets the same event.a() value in d, and b() is called on
                        // it right away, in the deque's iteration order.
                        navBackStackEntry.d = event.a();
                        navBackStackEntry.b();
                    }
                    return;
                }
                return;

            case 1:
                SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) this.target;
                // Only ON_START and ON_STOP change h; every other event leaves it as it is. This
                // makes h true from a start until the next stop.
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRegistryImpl.h = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistryImpl.h = false;
                }
                return;

            default:
                AbstractComposeView abstractComposeView = (AbstractComposeView) this.target;
                // e() runs only for ON_DESTROY; every other event is ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    abstractComposeView.e();
                    return;
                }
                return;
        }
    }
}
