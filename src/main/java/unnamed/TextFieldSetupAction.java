/*
 * When invoked, copies a basic text field's current settings into shared state objects. It assigns
 * the input transformation to the TransformedTextFieldState, and it stores the captured haptics,
 * clipboard, toolbar handler, density and the two flags on the TextFieldSelectionState. These are
 * plain field writes on shared objects, so code that reads them later, such as the cancel path in
 * CancelSignalListener, sees the new values. It returns Unit.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextFieldKt$BasicTextField$textToolbarHandler$1$1;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldSetupAction
        implements Function0 {
    public final TransformedTextFieldState state;
    public final InputTransformation inputTransformation;
    public final TextFieldSelectionState selectionState;
    public final HapticFeedback hapticFeedback;
    public final Clipboard clipboard;
    public final BasicTextFieldKt$BasicTextField$textToolbarHandler$1$1 textToolbarHandler;
    public final Density density;
    public final boolean enabled;
    public final boolean readOnly;

    public TextFieldSetupAction(TransformedTextFieldState transformedTextFieldState, InputTransformation inputTransformation, TextFieldSelectionState textFieldSelectionState, HapticFeedback hapticFeedback, Clipboard clipboard, BasicTextFieldKt$BasicTextField$textToolbarHandler$1$1 textToolbarHandler, Density density, boolean bl, boolean bl2) {
        this.state = transformedTextFieldState;
        this.inputTransformation = inputTransformation;
        this.selectionState = textFieldSelectionState;
        this.hapticFeedback = hapticFeedback;
        this.clipboard = clipboard;
        this.textToolbarHandler = textToolbarHandler;
        this.density = density;
        this.enabled = bl;
        this.readOnly = bl2;
    }

    @Override
    public final Object invoke() {
        TransformedTextFieldState transformedTextFieldState = this.state;
        InputTransformation inputTransformation = this.inputTransformation;
        TextFieldSelectionState textFieldSelectionState = this.selectionState;
        HapticFeedback hapticFeedback = this.hapticFeedback;
        Clipboard clipboard = this.clipboard;
        BasicTextFieldKt$BasicTextField$textToolbarHandler$1$1 toolbarHandler = this.textToolbarHandler;
        Density density = this.density;
        boolean bl = this.enabled;
        boolean bl2 = this.readOnly;
        TextFieldDecorator textFieldDecorator = BasicTextFieldKt.a;
        // CancelSignalListener reads field b as the transformation when it commits a reset buffer,
        // so this assignment decides which transformation that commit applies.
        transformedTextFieldState.b = inputTransformation;
        TextFieldSelectionState textFieldSelectionState2 = textFieldSelectionState;
        // When the field is disabled, g.a() runs first, while d still holds the previous enabled
        // value.
        if (!bl) {
            textFieldSelectionState2.g.a();
        }
        textFieldSelectionState2.k = hapticFeedback;
        textFieldSelectionState2.j = clipboard;
        textFieldSelectionState2.l = toolbarHandler;
        textFieldSelectionState2.c = density;
        textFieldSelectionState2.d = bl;
        // readOnly goes into f and enabled into d; they are stored separately, so a field can be
        // enabled and read-only at the same time.
        textFieldSelectionState2.f = bl2;
        return Unit.INSTANCE;
    }
}
