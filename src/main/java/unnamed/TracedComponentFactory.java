/*
 * Wraps a Firebase component's factory so that each creation runs inside an android.os.Trace
 * section named by name. The section is ended in finally, so it closes even when the wrapped
 * factory throws, and begin and end happen on the same thread within one call, as Trace requires.
 */
package unnamed;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory {
    public final Component component;
    public final String name;

    public TracedComponentFactory(String name, Component component) {
        this.name = name;
        this.component = component;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        String str = this.name;
        Component component = this.component;
        try {
            Trace.beginSection(str);
            return component.getFactory().create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }
}
