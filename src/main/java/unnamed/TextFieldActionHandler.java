/*
 * Holds ten actions on one text field decorator node, chosen by type, each returning a value to
 * its caller. Type 0 returns text as a String, types 1 and 2 pass the node to DelegatableNodeKt.d,
 * and types 3 and 4 are based on ReceiveContentConfigurationKt.a. Types 5 to 8 branch on node
 * members; the default sets the toolbar state to Selection.
 */
package unnamed;

import androidx.compose.foundation.FocusableNode;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierKt;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.ui.node.DelegatableNodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldActionHandler implements Function0 {
    public final TextFieldDecoratorModifierNode node;
    public final int type;

    public TextFieldActionHandler(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int type) {
        this.type = type;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Converts the c value reached through the node's q field to a String.
                return this.node.q.a.b().c.toString();
            case 1:
                DelegatableNodeKt.d(this.node);
                return Unit.a;
            case 2:
                DelegatableNodeKt.d(this.node);
                return Unit.a;
            case 3:
                return ReceiveContentConfigurationKt.a(this.node);
            case 4:
                // Chooses between the two constants only by whether the lookup result is null.
                return ReceiveContentConfigurationKt.a(this.node) != null ? TextFieldDecoratorModifierKt.b : TextFieldDecoratorModifierKt.a;
            case 5:
                return this.node.B2(this.node.v.b());
            case 6:
                TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = this.node;
                // When A2 is false, z(7) is sent through the focusable node's v only if its n flag
                // is set; when A2 is true, C2().show() is called instead. Either way TRUE is
                // returned.
                if (!textFieldDecoratorModifierNode.A2()) {
                    FocusableNode focusableNode = textFieldDecoratorModifierNode.B;
                    if (focusableNode.n) {
                        focusableNode.v.z(7);
                    }
                } else {
                    textFieldDecoratorModifierNode.C2().show();
                }
                return Boolean.TRUE;
            case 7:
                TextFieldDecoratorModifierNode textFieldDecoratorModifierNode2 = this.node;
                if (!textFieldDecoratorModifierNode2.A2()) {
                    FocusableNode focusableNode2 = textFieldDecoratorModifierNode2.B;
                    if (focusableNode2.n) {
                        focusableNode2.v.z(7);
                    }
                }
                // Unlike type 6, the toolbar state is set to Selection regardless of A2, after the
                // optional z(7) call.
                textFieldDecoratorModifierNode2.s.z(TextToolbarState.Selection);
                return Boolean.TRUE;
            case 8:
                TextFieldDecoratorModifierNode textFieldDecoratorModifierNode3 = this.node;
                // A non-null J leads to C2().show(); otherwise D2(true) is called.
                if (textFieldDecoratorModifierNode3.J != null) {
                    textFieldDecoratorModifierNode3.C2().show();
                } else {
                    textFieldDecoratorModifierNode3.D2(true);
                }
                return Unit.a;
            default:
                // Sets the toolbar state without any of the A2 or focus checks used by type 7.
                this.node.s.z(TextToolbarState.Selection);
                return Unit.a;
        }
    }
}
