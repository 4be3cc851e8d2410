/*
 * No-argument factory whose kind decides what it builds from value and packed. Kind 0 treats value
 * as a ShaderBrush and calls its b with packed. Any other kind creates a TextFieldState with value
 * as the initial text, packed as its second argument and a fresh undo manager.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.TextUndoManager;
import androidx.compose.foundation.text.input.internal.undo.UndoManager;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ShaderBrush;
import androidx.compose.ui.text.platform.AndroidTextPaint;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class TextFieldStateFactory implements Function0 {
    public final int kind;
    public final Object value;
    public final long packed;

    public TextFieldStateFactory(int i, long j, Object obj) {
        this.kind = i;
        this.value = obj;
        this.packed = j;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // value must be a ShaderBrush here; any other Brush subclass throws
                // ClassCastException when invoke runs.
                Brush brush = (Brush) this.value;
                int paintFlag = AndroidTextPaint.j;
                return ((ShaderBrush) brush).b(this.packed);
            }
            default:
                String str = (String) this.value;
                EmptyList emptyList = EmptyList.INSTANCE;
                // Each call makes a separate TextFieldState and undo history that start from empty
                // lists, so no edit history is shared between calls.
                return new TextFieldState(str, this.packed, new TextUndoManager(null, new UndoManager<>(100, emptyList, emptyList)));
        }
    }
}
