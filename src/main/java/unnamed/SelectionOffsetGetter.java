/*
 * Supplies a selectable id from the captured SelectionRegistrar each time it is invoked.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionRegistrar;

import kotlin.jvm.functions.Function0;

public final class SelectionOffsetGetter implements Function0 {
    public final int selectionIndex;
    public final SelectionRegistrar $registrar;

    public SelectionOffsetGetter(SelectionRegistrar registrar, int i) {
        this.selectionIndex = i;
        this.$registrar = registrar;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so selectionIndex does not change the result; each
        // invocation asks the registrar for its next id.
        switch (this.selectionIndex) {
            case 0:
                return this.$registrar.nextSelectableId();
            default:
                return this.$registrar.nextSelectableId();
        }
    }
}
