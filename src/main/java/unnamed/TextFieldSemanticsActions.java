/*
 * Supplies the no-argument semantics actions of a text field, with kind choosing which action runs
 * on the stored CoreTextFieldSemanticsModifierNode. Kinds 0 and 4 pass the node to
 * DelegatableNodeKt.d and return Unit. Kinds 1, 2, 3 and 5 call a method on the node's w field,
 * and kind 6 hands the node's IME action to the state's callback; these return Boolean.TRUE. Any
 * other kind calls FocusRequester.b or shows the software keyboard, depending on the legacy state,
 * and also returns TRUE.
 */
package unnamed;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.input.ImeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldSemanticsActions implements Function0 {
    public final int kind;
    public final CoreTextFieldSemanticsModifierNode node;

    public TextFieldSemanticsActions(CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode, int i) {
        this.kind = i;
        this.node = coreTextFieldSemanticsModifierNode;
    }

    @Override
    public final Object invoke() {
        boolean handled;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoreTextFieldSemanticsModifierNode coreTextFieldSemanticsModifierNode = this.node;
        switch (i) {
            case 0:
                DelegatableNodeKt.d(coreTextFieldSemanticsModifierNode);
                return unit;
            case 1:
                // true is passed as given; kinds 1 and 2 differ only in which method of w receives
                // it.
                coreTextFieldSemanticsModifierNode.w.e(true);
                break;
            case 2:
                coreTextFieldSemanticsModifierNode.w.a(true);
                break;
            case 3:
                coreTextFieldSemanticsModifierNode.w.c();
                break;
            case 4:
                DelegatableNodeKt.d(coreTextFieldSemanticsModifierNode);
                return unit;
            case 5:
                coreTextFieldSemanticsModifierNode.w.o();
                break;
            case 6:
                TextFieldStateCallback textFieldStateCallback = coreTextFieldSemanticsModifierNode.s.w;
                // The stored int is wrapped in an ImeAction before being handed to the callback.
                int imeAction = coreTextFieldSemanticsModifierNode.x.e;
                textFieldStateCallback.invoke(new ImeAction(imeAction));
                break;
            default:
                LegacyTextFieldState legacyTextFieldState = coreTextFieldSemanticsModifierNode.s;
                FocusRequester focusRequester = coreTextFieldSemanticsModifierNode.y;
                // When b() is false the node's focus requester goes to FocusRequester.b; otherwise
                // the keyboard is shown if a controller exists. handled is true on every path, so
                // this kind always reports TRUE.
                if (!legacyTextFieldState.b()) {
                    FocusRequester.b(focusRequester);
                    handled = true;
                } else {
                    SoftwareKeyboardController softwareKeyboardController = legacyTextFieldState.c;
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.show();
                        handled = true;
                    } else {
                        handled = true;
                    }
                }
                return Boolean.valueOf(handled);
        }
        return Boolean.TRUE;
    }
}
