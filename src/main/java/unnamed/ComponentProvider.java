/*
 * Supplies a Firebase component on demand: get() passes the stored ComponentRegistrar to
 * ComponentRuntime.c when kind is 0, and to ComponentRuntime.Builder.a for every other kind value.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;

public final class ComponentProvider implements Provider {

    public final /* synthetic */ int kind;
    public final /* synthetic */ ComponentRegistrar registrar;

    public /* synthetic */ ComponentProvider(ComponentRegistrar componentRegistrar, int kind) {
        this.kind = kind;
        this.registrar = componentRegistrar;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        int kind = this.kind;
        ComponentRegistrar componentRegistrar = this.registrar;
        // Nothing is kept between calls, so each get() makes the selected call again with the same
        // registrar.
        switch (kind) {
            case 0:
                return ComponentRuntime.c(componentRegistrar);
            default:
                return ComponentRuntime.Builder.a(componentRegistrar);
        }
    }
}
