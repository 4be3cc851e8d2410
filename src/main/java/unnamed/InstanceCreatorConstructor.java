/*
 * Adapts a Gson InstanceCreator to the ObjectConstructor interface, so each construct() call gets
 * its new instance from the stored creator.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class InstanceCreatorConstructor implements ObjectConstructor {
    public final int mode;
    public final InstanceCreator creator;
    public final Type type;

    public InstanceCreatorConstructor(InstanceCreator instanceCreator, Type type, int mode) {
        this.mode = mode;
        this.creator = instanceCreator;
        this.type = type;
    }

    @Override
    public final Object construct() {
        int i = this.mode;
        InstanceCreator instanceCreator = this.creator;
        // Both branches make the same call on the creator, so the mode value does not change the
        // result.
        switch (i) {
            case 0:
                return instanceCreator.a();
            default:
                return instanceCreator.a();
        }
    }
}
