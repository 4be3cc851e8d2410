/*
 * Adds and removes a MenuProvider on a MenuHostHelper as the observed lifecycle reaches events
 * derived from a stored target state. Adding to or removing from the helper's provider list is
 * followed by running the helper's runnable a. ON_DESTROY removes the provider through
 * removeMenuProvider instead.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuHostLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final Lifecycle.State state;
    public final MenuProvider menuProvider;

    public MenuHostLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHost = menuHostHelper;
        this.state = state;
        this.menuProvider = menuProvider;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHost;
        Runnable runnable = menuHostHelper.a;
        CopyOnWriteArrayList copyOnWriteArrayList = menuHostHelper.b;
        Lifecycle.State state = this.state;
        // The event that adds the provider comes from Lifecycle.Event.Companion.b applied to the
        // stored state, and the one that removes it comes from Companion.a applied to the same
        // state.
        Lifecycle.Event addEvent = Lifecycle.Event.Companion.b(state);
        MenuProvider menuProvider = this.menuProvider;
        // Events that match none of the three conditions leave the list unchanged and don't run
        // the runnable.
        if (event == addEvent) {
            copyOnWriteArrayList.add(menuProvider);
            runnable.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.Companion.a(state)) {
            copyOnWriteArrayList.remove(menuProvider);
            runnable.run();
        }
    }
}
