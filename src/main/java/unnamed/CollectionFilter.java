/*
 * A predicate over a captured collection, where mode picks the behavior. Modes 0 and 1 test
 * whether the argument is in the collection. Any other mode casts the argument to a List and keeps
 * only the elements that the collection also holds.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionFilter implements Function1 {

    public final int mode;
    public final Collection collection;

    public CollectionFilter(int mode, Collection collection) {
        this.mode = mode;
        this.collection = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(this.collection.contains(obj));
            case 1:
                return Boolean.valueOf(this.collection.contains(obj));
            default:
                // Changes the caller's list in place and returns the flag from retainAll, not the
                // filtered list. A non-List argument throws ClassCastException.
                return Boolean.valueOf(((List) obj).retainAll(this.collection));
        }
    }
}
