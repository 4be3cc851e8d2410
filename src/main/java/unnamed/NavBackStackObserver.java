/*
 * Keeps a shared list in step with one back stack entry's lifecycle. The entry is added on
 * ON_START and removed on ON_STOP. When retained is true, it is also added on any event at which
 * it is absent.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;

import java.util.List;

public final class NavBackStackObserver implements LifecycleEventObserver {
    public final boolean retained;
    public final List entries;
    public final NavBackStackEntry entry;

    public NavBackStackObserver(NavBackStackEntry navBackStackEntry, List list, boolean retained) {
        this.retained = retained;
        this.entries = list;
        this.entry = navBackStackEntry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        boolean retained = this.retained;
        List list = this.entries;
        NavBackStackEntry navBackStackEntry = this.entry;
        // Trace with retained true: ON_CREATE adds the entry. On ON_STOP the add step finds it
        // present, and the entry is then removed. The next event, such as ON_DESTROY, adds it
        // back. The contains checks keep the entry from appearing twice.
        if (retained && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }
        if (event == Lifecycle.Event.ON_START && !list.contains(navBackStackEntry)) {
            list.add(navBackStackEntry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(navBackStackEntry);
        }
    }
}
