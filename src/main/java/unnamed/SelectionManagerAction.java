/*
 * Function0 bound to one TextFieldSelectionManager with three modes. Mode 0 returns the negation
 * of its C flag as a boxed Boolean. Mode 1 runs a select-all sequence on the manager. Any other
 * mode invokes the optional g callback.
 */
package unnamed;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionManagerAction implements Function0 {
    public final int mode;
    public final TextFieldSelectionManager manager;

    public SelectionManagerAction(TextFieldSelectionManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        TextFieldSelectionManager textFieldSelectionManager = this.manager;
        switch (i) {
            case 0:
                boolean z = textFieldSelectionManager.C;
                return !z;
            // The range bounds are 0 and the current text's length, e.g. 0 and 5 for five
            // characters; an empty text gives 0 and 0.
            case 1:
                // Selects the whole text.
                TextFieldValue value = TextFieldSelectionManager.b(textFieldSelectionManager.k().a, TextRangeKt.a(0, textFieldSelectionManager.k().a.b.length()));
                // The new value goes out through c before x, v and e(true) see the same selection,
                // so all of them end up holding one range.
                textFieldSelectionManager.c.invoke(value);
                long selection = value.b;
                textFieldSelectionManager.x = new TextRange(selection);
                textFieldSelectionManager.v = TextFieldValue.a(textFieldSelectionManager.v, null, selection, 5);
                textFieldSelectionManager.e(true);
                return unit;
            default:
                // A null g leaves this mode with no effect beyond returning Unit.
                Function0 function0 = textFieldSelectionManager.g;
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
        }
    }
}
