/*
 * Function0 actions over one TextFieldSelectionState, with kind picking which state call to make
 * or which value to read. Most kinds forward straight to a method or snapshot state of the
 * selection state. Kind 4 instead builds a rectangle around the cursor or the selection and tests
 * it with Rect.j against a bounds rectangle derived from SelectionManagerKt.b. If Rect.j accepts
 * it, kind 4 returns Rect.h of the two; otherwise it returns null.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldSelectionAction implements Function0 {

    public final TextFieldSelectionState state;
    public final int kind;

    public TextFieldSelectionAction(TextFieldSelectionState textFieldSelectionState, int kind) {
        this.kind = kind;
        state = textFieldSelectionState;
    }

    @Override
    public final Object invoke() {
        TextFieldSelectionState textFieldSelectionState = state;
        switch (kind) {
            case 0: {
                TextFieldDecorator decorator = BasicTextFieldKt.a;
                return textFieldSelectionState.k(false);
            }
            // Kinds 1 and 2 differ only in the first Boolean passed to q: true for kind 1, false
            // for kind 2.
            case 1: {
                TextFieldDecorator decorator = BasicTextFieldKt.a;
                return textFieldSelectionState.q(true, false);
            }
            case 2: {
                TextFieldDecorator decorator = BasicTextFieldKt.a;
                return textFieldSelectionState.q(false, false);
            }
            case 3:
                return (Rect) textFieldSelectionState.z.getValue();
            case 4: {
                MutableState mutableState = textFieldSelectionState.u;
                TransformedTextFieldState textFieldState = textFieldSelectionState.a;
                boolean collapsed = TextRange.d(textFieldState.f().d);
                // Proceeds only when all of these hold: the toolbar state is Cursor if TextRange.d
                // holds for the selection and Selection if it does not, m() returns null, and
                // state m holds true. If any test fails, the method returns null.
                if ((collapsed && ((TextToolbarState) ((SnapshotMutableStateImpl) mutableState).getValue()) == TextToolbarState.Cursor
                        || !collapsed && ((TextToolbarState) ((SnapshotMutableStateImpl) mutableState).getValue()) == TextToolbarState.Selection)
                        && textFieldSelectionState.m() == null
                        && ((Boolean) ((SnapshotMutableStateImpl) textFieldSelectionState.m).getValue()).booleanValue()) {
                    LayoutCoordinates coordinates = textFieldSelectionState.r();
                    // Without layout coordinates the method falls through to return null.
                    if (coordinates != null) {
                        Rect visibleRect = SelectionManagerKt.b(coordinates);
                        Rect visibleBounds = RectKt.b(coordinates.J(visibleRect.g()), visibleRect.f());
                        LayoutCoordinates textCoordinates = textFieldSelectionState.r();
                        // r() is read a second time; a null here reports the message and raises
                        // instead of returning null.
                        if (textCoordinates != null) {
                            long selection = textFieldState.f().d;
                            Rect contentRect;
                            // When TextRange.d holds, the rectangle comes from l() rather than
                            // from the selection offsets.
                            if (TextRange.d(selection)) {
                                Rect cursorRect = textFieldSelectionState.l();
                                contentRect = RectKt.b(textCoordinates.J(cursorRect.g()), cursorRect.f());
                            } else {
                                long start = textCoordinates.J(textFieldSelectionState.p(true));
                                long end = textCoordinates.J(textFieldSelectionState.p(false));
                                TextLayoutResult layoutResult = textFieldSelectionState.b.b();
                                // With no text layout result there is nothing to read through c,
                                // so Rect.e is used as the content rectangle.
                                if (layoutResult == null) {
                                    contentRect = Rect.e;
                                } else {
                                    // Offsets are packed floats: x in the high 32 bits, y in the low 32 bits
                                    float startTop = layoutResult.c((int) (selection >> 32)).b;
                                    // The start offset is the high half of selection and the end
                                    // offset the low half, so 0x0000000300000007 gives 3 and 7.
                                    // Each value read through c(...).b goes into the low half of a
                                    // packed long whose high half is the raw bits of 0.0F, which
                                    // are 0, and only the low half of J's result is kept.
                                    long zeroBits = Float.floatToRawIntBits(0.0F);
                                    float startTopInRoot = Float.intBitsToFloat((int) (textCoordinates.J(Float.floatToRawIntBits(startTop)
                                            & 0xffffffffL | zeroBits << 32) & 0xffffffffL));
                                    float endTop = layoutResult.c((int) (selection & 0xffffffffL)).b;
                                    float endTopInRoot = Float.intBitsToFloat((int) (textCoordinates.J((long) Float.floatToRawIntBits(0.0F)
                                            << 32 | Float.floatToRawIntBits(endTop) & 0xffffffffL) & 0xffffffffL));
                                    int startXBits = (int) (start >> 32);
                                    float startX = Float.intBitsToFloat(startXBits);
                                    int endXBits = (int) (end >> 32);
                                    // left and right come from the high halves of start and end:
                                    // with x values 80 and 10, left is 10 and right is 80,
                                    // whatever the selection direction.
                                    float left = Math.min(startX, Float.intBitsToFloat(endXBits));
                                    float right = Math.max(Float.intBitsToFloat(startXBits), Float.intBitsToFloat(endXBits));
                                    float top = Math.min(startTopInRoot, endTopInRoot);
                                    // bottom is the larger low half of start and end, while top is
                                    // the smaller of the two converted values.
                                    float bottom = Math.max(Float.intBitsToFloat((int) (start & 0xffffffffL)),
                                            Float.intBitsToFloat((int) (end & 0xffffffffL)));
                                    contentRect = new Rect(left, top, right, bottom);
                                }
                            }
                            // If Rect.j rejects the pair, execution falls through to return null.
                            if (contentRect.j(visibleBounds)) {
                                return contentRect.h(visibleBounds);
                            }
                        } else {
                            // Reports the message through InlineClassHelperKt.d and then calls
                            // Unreachable.raise.
                            InlineClassHelperKt.d("textLayoutCoordinates should not be null.");
                            Unreachable.raise();
                        }
                    }
                }
                return null;
            }
            case 5:
                return textFieldSelectionState.a.f();
            case 6:
                textFieldSelectionState.a();
                return Unit.INSTANCE;
            case 7:
                // Negates the Boolean held in state v, so true yields false.
                return Boolean.valueOf(!((Boolean) ((SnapshotMutableStateImpl) textFieldSelectionState.v).getValue()).booleanValue());
            case 8:
                textFieldSelectionState.w();
                return Unit.INSTANCE;
            // n may be null; then nothing runs and Unit is still returned.
            default:
                Function0 function04 = textFieldSelectionState.n;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
