/*
 * Routes Firebase component creation through one ComponentFactory class, with caseIndex choosing
 * where each create call is delegated. Cases 0 and 5 to 12 pass the container to a registrar
 * method. Cases 1 to 3 return the scheduled executor service obtained by get() on
 * ExecutorsRegistrar fields a, c and b respectively. Case 4 returns the UiExecutor singleton. Any
 * other index goes to the transport registrar.
 */
package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseComponentFactory implements ComponentFactory {
    /**
     * Fixed at construction, so a given instance always delegates to the same target.
     */
    public final int caseIndex;

    public FirebaseComponentFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.caseIndex) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return (ScheduledExecutorService)ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService)ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
            case 4:
                Lazy lazy = ExecutorsRegistrar.a;
                // The container is not consulted, and the same UiExecutor instance is returned
                // every time.
                return UiExecutor.INSTANCE;
            case 5:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 6:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 7:
                // The six sessions cases map to registrar methods out of letter order (e, f, a, b,
                // d, c). Changing an index here changes which method serves that registration.
                return FirebaseSessionsRegistrar.e(componentContainer);
            case 8:
                return FirebaseSessionsRegistrar.f(componentContainer);
            case 9:
                return FirebaseSessionsRegistrar.a(componentContainer);
            case 10:
                return FirebaseSessionsRegistrar.b(componentContainer);
            case 11:
                return FirebaseSessionsRegistrar.d(componentContainer);
            case 12:
                return FirebaseSessionsRegistrar.c(componentContainer);
            default:
                // Every index above 12, and any negative index, ends up here.
                return TransportRegistrar.a(componentContainer);
        }
    }
}
