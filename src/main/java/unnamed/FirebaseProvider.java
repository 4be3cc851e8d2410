/*
 * Yields a Firebase object chosen by kind: kind 0 passes arg as a String to ComponentDiscovery.a,
 * and any other kind passes arg as a FirebaseApp to FirebaseInstallations.e.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseProvider implements Provider {
    public final int kind;
    public final Object arg;

    public FirebaseProvider(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        int i = this.kind;
        Object obj = this.arg;
        // arg is cast only here, so a mismatched arg type surfaces as ClassCastException on get,
        // not at construction.
        switch (i) {
            case 0:
                return ComponentDiscovery.a((String) obj);
            default:
                return FirebaseInstallations.e((FirebaseApp) obj);
        }
    }
}
