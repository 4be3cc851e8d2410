/*
 * Handles a text change request for a text field decorator node and reports with a Boolean whether
 * the change was applied. When enabled is false, both modes return FALSE without touching the
 * node. Mode 0 hands the text to node.q.j. Any other mode routes it through
 * TransformedTextFieldState.k on the same node.q.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.ui.text.AnnotatedString;

import kotlin.jvm.functions.Function1;

public final class TextFieldChangeHandler implements Function1 {
    public final TextFieldDecoratorModifierNode node;
    public final boolean enabled;
    public final int mode;

    public TextFieldChangeHandler(boolean enabled, TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                AnnotatedString text = (AnnotatedString) value;
                if (!this.enabled) {
                    return Boolean.FALSE;
                }
                // The value must be an AnnotatedString; the cast runs before the enabled check, so
                // a wrong type throws even when the handler is disabled.
                this.node.q.j(text);
                return Boolean.TRUE;
            default:
                AnnotatedString newText = (AnnotatedString) value;
                if (!this.enabled) {
                    return Boolean.FALSE;
                }
                // node.q serves here as the TransformedTextFieldState argument. The false and 12
                // are passed unchanged on every call.
                TransformedTextFieldState.k(this.node.q, newText, false, 12);
                return Boolean.TRUE;
        }
    }
}
