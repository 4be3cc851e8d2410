/*
 * Function0 whose kind picks one of three index-based actions on target. It can search the items
 * from a LazyListState for a matching index, look up an entry through a SelectableInfo, or call B2
 * on a TextFieldDecoratorModifierNode.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.selection.SelectableInfo;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class IndexLookupAction implements Function0 {
    public final int kind;
    /**
     * The runtime type must match kind: LazyListState for 0, SelectableInfo for 1, and
     * TextFieldDecoratorModifierNode otherwise. Any other type makes the cast throw
     * ClassCastException.
     */
    public final Object target;
    public final int index;

    public IndexLookupAction(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0:
                LazyListState lazyListState = (LazyListState) target;
                // Linear scan that returns the first item whose getIndex() equals index, or null
                // when nothing matches or the list is empty. For example, items with indices 3, 4
                // and 5 and an index of 4 return the second item.
                Iterator it = ((Iterable) lazyListState.j().i()).iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((LazyListItemInfo) next).getIndex() == index) {
                            return (LazyListItemInfo) next;
                        }
                    } else {
                        return null;
                    }
                }

            case 1:
                SelectableInfo selectableInfo = (SelectableInfo) target;
                return selectableInfo.f.b.d(index);

            default:
                TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = (TextFieldDecoratorModifierNode) target;
                textFieldDecoratorModifierNode.B2(index);
                // The action always returns Boolean.TRUE, and nothing from B2 is passed back.
                return Boolean.TRUE;
        }
    }
}
