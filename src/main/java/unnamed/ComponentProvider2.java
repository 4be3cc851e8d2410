/*
 * Produces a Firebase component value each time get() is called. The mode field chooses between
 * two recipes, and host and argument hold the inputs that the chosen recipe casts them to.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.events.Publisher;
import com.google.firebase.inject.Provider;
import com.google.firebase.internal.DataCollectionConfigStorage;

public final class ComponentProvider2 implements Provider {
    public final int mode;
    public final Object host;
    public final Object argument;

    public ComponentProvider2(Object host, int mode, Object argument) {
        this.mode = mode;
        this.host = host;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Mode 0 needs host to be a ComponentRuntime and argument to be a Component. Any other
        // mode needs a FirebaseApp and a Context, or the casts throw ClassCastException.
        int n = this.mode;
        Object object = this.argument;
        Object object2 = this.host;
        switch (n) {
            case 0: {
                return ComponentRuntime.a((ComponentRuntime) object2, (Component) object);
            }
            default: {
                FirebaseApp firebaseApp = (FirebaseApp) object2;
                Context context = (Context) object;
                Object ignored = FirebaseApp.k;
                // A new DataCollectionConfigStorage is built on every get(), and nothing here
                // caches it.
                return new DataCollectionConfigStorage(context, firebaseApp.d(), firebaseApp.d.get(Publisher.class));
            }
        }
    }
}
