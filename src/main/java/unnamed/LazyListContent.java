/*
 * Builds the body of a LazyColumn by adding two fixed items in order. A toggle row gets the item
 * content lambda and the expanded flag, then an action item gets the expanded flag, the action
 * callback and the caller's change bits.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Lazy list items.
public final class LazyListContent implements Function1 {
    public final boolean expanded;
    public final Function1 itemContent;
    public final Function0 onAction;

    public LazyListContent(boolean expanded, Function1 itemContent, Function0 onAction, int changed) {
        this.expanded = expanded;
        this.itemContent = itemContent;
        this.onAction = onAction;
        this.changed = changed;
    }

    public final int changed;

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope LazyColumn = (LazyListScope) scopeArg;
        // Null check on the receiver scope, which throws NullPointerException if the lambda is
        // invoked without one.
        LazyColumn.getClass();
        boolean expanded = this.expanded;
        ToggleRowContent toggleRowContent = new ToggleRowContent(3, this.itemContent, expanded);
        // Null key and content type make the list fall back to position-based defaults for this
        // item.
        LazyColumn.item(null, null, toggleRowContent.getContent());
        ActionItemContent actionItemContent = new ActionItemContent(expanded, this.onAction, this.changed);
        LazyColumn.item(null, null, actionItemContent.getContent());
        return Unit.INSTANCE;
    }
}
