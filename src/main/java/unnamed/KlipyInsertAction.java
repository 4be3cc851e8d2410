/*
 * Sends the text field's current contents through onSend. First, when a Klipy selection or a
 * bitmap is attached, it clears focus and calls a() on the keyboard controller.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.daltedex.stepup.chat.klipy.model.KlipySelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KlipyInsertAction implements Function0 {
    public final KlipySelection selection;
    public final Bitmap bitmap;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final Function1 onSend;
    public final TextFieldState textState;

    public KlipyInsertAction(KlipySelection selection, Bitmap bitmap, FocusManager focusManager,
            SoftwareKeyboardController keyboardController, Function1 onSend, TextFieldState textState) {
        this.selection = selection;
        this.bitmap = bitmap;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.onSend = onSend;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        // With both selection and bitmap null, focus and keyboard are left as they are, but the
        // text is still sent.
        if (this.selection != null || this.bitmap != null) {
            this.focusManager.clearFocus(false);
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            // The keyboard controller may be null, so it is checked before a() is called.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.a();
            }
        }
        // onSend runs on every invoke and receives the string form of textState.b().c, read after
        // any focus change.
        this.onSend.invoke(this.textState.b().c.toString());
        return Unit.INSTANCE;
    }
}
