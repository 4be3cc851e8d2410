/*
 * Supplies three semantics callbacks for a text field node, chosen by the int passed to the
 * constructor. Mode 0 sets two of the node's state values to true and then passes the new text to
 * y2. Mode 1 adds the current layout result to a list the caller supplies, when a result exists.
 * Any other mode only passes the text to y2.
 */
package unnamed;

import androidx.compose.foundation.text.TextLayoutResultProxy;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.text.AnnotatedString;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class TextFieldSemanticsLambda
implements Function1 {
    /**
     * Picks the branch in invoke whatever the name suggests: 0 and 1 have their own branches and
     * any other value reaches the default.
     */
    public final int swipeRefreshPlus;
    public final CoreTextFieldSemanticsModifierNode node;

    public TextFieldSemanticsLambda(CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode, int mode) {
        this.swipeRefreshPlus = mode;
        this.node = coreTextFieldSemanticsModifierNode;
    }

    @Override
    public final Object invoke(Object argument) {
        CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode = this.node;
        switch (this.swipeRefreshPlus) {
            case 0: {
                AnnotatedString text = (AnnotatedString) argument;
                // This state and node.s.s are cast to SnapshotMutableStateImpl below, which
                // depends on their runtime type.
                MutableState mutableState = coreTextFieldSemanticsModifierNode.s.t;
                Boolean handled = Boolean.TRUE;
                ((SnapshotMutableStateImpl) mutableState).setValue(handled);
                ((SnapshotMutableStateImpl) coreTextFieldSemanticsModifierNode.s.s).setValue(handled);
                // Both values are set to true before y2 runs, so y2 already sees them updated; the
                // branch then reports true.
                CoreTextFieldSemanticsModifierNode.y2(coreTextFieldSemanticsModifierNode.s, text.b,
                        coreTextFieldSemanticsModifierNode.t);
                return handled;
            }
            case 1: {
                List results = (List) argument;
                boolean added;
                // With no layout result the list is left unchanged and false is returned; d is
                // called a second time to fetch the value once it is known to be non-null.
                if (coreTextFieldSemanticsModifierNode.s.d() != null) {
                    TextLayoutResultProxy proxy = coreTextFieldSemanticsModifierNode.s.d();
                    results.add(proxy.a);
                    added = true;
                } else {
                    added = false;
                }
                return added;
            }
            default: {
                // Works like mode 0 but leaves the two state values alone, and it still returns
                // true.
                AnnotatedString text = (AnnotatedString) argument;
                CoreTextFieldSemanticsModifierNode.y2(coreTextFieldSemanticsModifierNode.s, text.b,
                        coreTextFieldSemanticsModifierNode.t);
                return Boolean.TRUE;
            }
        }
    }
}
