/*
 * One Function1 class serves as several callbacks of a text field decorator node, with kind
 * choosing the branch. The branches cover a Boolean state change, several drag-and-drop events, a
 * position that moves the cursor, and a provider that appends the current text layout result to a
 * list. Every branch works on the same node, changing the node itself, its transformed text state,
 * its layout state or its receive-content listener. The return value is Unit, except in the
 * default branch, which returns whether the result was added.
 */
package unnamed;

import androidx.compose.foundation.content.ReceiveContentListener;
import androidx.compose.foundation.content.internal.DragAndDropRequestPermission_androidKt;
import androidx.compose.foundation.content.internal.DynamicReceiveContentConfiguration$receiveContentListener$1;
import androidx.compose.foundation.content.internal.ReceiveContentConfiguration;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode;
import androidx.compose.foundation.text.input.internal.TextLayoutState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRangeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldDecoratorCallback implements Function1 {
    /**
     * 0 takes a Boolean, 1, 2, 4 and 5 take a DragAndDropEvent, 3 takes an Offset, and any other
     * value takes a List for the layout-result branch.
     */
    public final int kind;
    public final TextFieldDecoratorModifierNode node;

    public TextFieldDecoratorCallback(TextFieldDecoratorModifierNode textFieldDecoratorModifierNode, int kind) {
        this.kind = kind;
        this.node = textFieldDecoratorModifierNode;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Boxed to Boolean false when the default branch has no layout result.
        boolean notAdded = false;
        Unit unit = Unit.INSTANCE;
        TextFieldDecoratorModifierNode textFieldDecoratorModifierNode = this.node;
        switch (this.kind) {
            case 0:
                // On false, y2 runs first. The text state's buffer is then reset through b.a().b()
                // and f(null) and passed to the transformed state's o, and only after that does
                // textFieldState.a apply the input transformation with MergeIfPossible undo
                // behavior. q.a() runs last.
                if (!((Boolean) obj).booleanValue()) {
                    textFieldDecoratorModifierNode.y2();
                    TransformedTextFieldState transformedTextFieldState = textFieldDecoratorModifierNode.q;
                    TextFieldState textFieldState = transformedTextFieldState.a;
                    InputTransformation inputTransformation = transformedTextFieldState.b;
                    TextFieldEditUndoBehavior textFieldEditUndoBehavior = TextFieldEditUndoBehavior.MergeIfPossible;
                    textFieldState.b.a().b();
                    TextFieldBuffer buffer = textFieldState.b;
                    buffer.f(null);
                    transformedTextFieldState.o(buffer);
                    textFieldState.a(inputTransformation, true, textFieldEditUndoBehavior);
                    textFieldDecoratorModifierNode.q.a();
                } else if (textFieldDecoratorModifierNode.u) {
                    textFieldDecoratorModifierNode.D2(false);
                }
                // Runs for both values: an observation block built from the node with kind 2 is
                // registered through ObserverModifierNodeKt, so it reruns when the state it reads
                // changes.
                ObserverModifierNodeKt.a(textFieldDecoratorModifierNode,
                        new androidx.compose.foundation.text.input.internal.b(textFieldDecoratorModifierNode, 2));
                return unit;
            case 1:
                DragAndDropEvent dragAndDropEvent = (DragAndDropEvent) obj;
                // Permission for the dragged content is requested only when the node has a
                // receive-content configuration; without one the event is ignored.
                if (ReceiveContentConfigurationKt.a(textFieldDecoratorModifierNode) != null) {
                    DragAndDropRequestPermission_androidKt.a(textFieldDecoratorModifierNode, dragAndDropEvent);
                }
                return unit;
            case 2:
                DragAndDropEvent dragAndDropEvent2 = (DragAndDropEvent) obj;
                // A new HoverInteraction.Enter is passed to y.b and kept in field D. The
                // receive-content listener is then notified through a(), if a configuration and a
                // listener both exist.
                HoverInteraction.Enter enter = new HoverInteraction.Enter();
                textFieldDecoratorModifierNode.y.b(enter);
                textFieldDecoratorModifierNode.D = enter;
                ReceiveContentConfiguration configuration = ReceiveContentConfigurationKt.a(textFieldDecoratorModifierNode);
                if (configuration != null) {
                    ReceiveContentListener listener = configuration.a();
                    if (listener != null) {
                        ((DynamicReceiveContentConfiguration$receiveContentListener$1) listener).a();
                    }
                }
                return unit;
            case 3:
                long position = ((Offset) obj).a;
                TextLayoutState textLayoutState = textFieldDecoratorModifierNode.r;
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) ((SnapshotMutableStateImpl) textLayoutState.f).getValue();
                // The position is converted through the stored layout coordinates only when they
                // exist and b() returns true; otherwise it is used unchanged.
                if (layoutCoordinates != null && layoutCoordinates.b()) {
                    position = layoutCoordinates.o(position);
                }
                int offsetIndex = textFieldDecoratorModifierNode.r.c(true, position);
                // A non-negative index collapses the selection to that index, so 5 gives the range
                // 5 to 5. A negative result leaves the selection unchanged, but s.D still receives
                // the position for the cursor handle.
                if (offsetIndex >= 0) {
                    textFieldDecoratorModifierNode.q.m(TextRangeKt.a(offsetIndex, offsetIndex));
                }
                textFieldDecoratorModifierNode.s.D(Handle.Cursor, position);
                return unit;
            case 4:
                DragAndDropEvent dragAndDropEvent3 = (DragAndDropEvent) obj;
                // Kinds 4 and 5 both call z2, but only kind 4 also calls s.a and notifies the
                // receive-content listener through d().
                textFieldDecoratorModifierNode.z2();
                textFieldDecoratorModifierNode.s.a();
                ReceiveContentConfiguration configuration2 = ReceiveContentConfigurationKt.a(textFieldDecoratorModifierNode);
                if (configuration2 != null) {
                    ReceiveContentListener listener2 = configuration2.a();
                    if (listener2 != null) {
                        ((DynamicReceiveContentConfiguration$receiveContentListener$1) listener2).d();
                    }
                }
                return unit;
            case 5:
                DragAndDropEvent dragAndDropEvent4 = (DragAndDropEvent) obj;
                textFieldDecoratorModifierNode.z2();
                return unit;
            default:
                TextLayoutResult layoutResult = textFieldDecoratorModifierNode.r.b();
                // Appends the current layout result to the list argument and returns the Boolean
                // from add. With no layout result yet, the list is left unchanged and false is
                // returned.
                return layoutResult != null ? ((List) obj).add(layoutResult) : notAdded;
        }
    }
}
