/*
 * Function0 that returns a value chosen by kind: the source itself as a TextForegroundStyle, a new
 * IntOffset from the IntRect's c(), or, for any other kind, TRUE after work on a
 * TextStringSimpleNode.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.DrawModifierNodeKt;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public ValueSupplier(Object sourceValue, int supplierKind) {
        kind = supplierKind;
        source = sourceValue;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return (TextForegroundStyle) source;
            case 1:
                return new IntOffset(((IntRect) source).c());
            default:
                TextStringSimpleNode textStringSimpleNode = (TextStringSimpleNode) source;
                // z is cleared before V and T are called on what DelegatableNodeKt.g returns for
                // the node, and before DrawModifierNodeKt.a gets the node itself.
                textStringSimpleNode.z = null;
                DelegatableNodeKt.g(textStringSimpleNode).V();
                DelegatableNodeKt.g(textStringSimpleNode).T();
                DrawModifierNodeKt.a(textStringSimpleNode);
                return Boolean.TRUE;
        }
    }
}
