/*
 * Responds to an Android CancellationSignal by choosing an action on the stored target from an
 * integer kind. Kind 0 calls c(null) on a coroutine Job. Kind 1 calls e and then f with
 * TextRange.b on the legacy state held by a TextFieldSelectionManager. Any other kind resets the
 * edit buffer of a TransformedTextFieldState and commits it. The target must have the type its
 * kind expects, or the cast throws ClassCastException when the signal fires.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.LegacyTextFieldState;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.text.TextRange;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelSignalListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onCancel() {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                ((JobSupport)((Job)object)).c(null);
                return;
            }
            case 1: {
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager)object;
                // If the manager is null, the cancel does nothing.
                if (textFieldSelectionManager == null) return;
                LegacyTextFieldState legacyTextFieldState = textFieldSelectionManager.d;
                if (legacyTextFieldState != null) {
                    legacyTextFieldState.e(TextRange.b);
                }
                // Field d is read again instead of being reused, so the second call acts on
                // whatever state is there after e returns.
                if ((legacyTextFieldState = textFieldSelectionManager.d) == null) return;
                legacyTextFieldState.f(TextRange.b);
                return;
            }
            default: 
        }
        TransformedTextFieldState transformedTextFieldState = (TransformedTextFieldState)object;
        TextFieldState textFieldState = transformedTextFieldState.a;
        InputTransformation inputTransformation = transformedTextFieldState.b;
        TextFieldEditUndoBehavior textFieldEditUndoBehavior = TextFieldEditUndoBehavior.MergeIfPossible;
        textFieldState.b.a().b();
        TextFieldBuffer textFieldBuffer = textFieldState.b;
        // Field h is cleared before the buffer is handed to o and committed.
        textFieldBuffer.h = null;
        transformedTextFieldState.o(textFieldBuffer);
        // Uses the transformation held in field b of the transformed state, the same field that
        // TextFieldSetupAction assigns.
        textFieldState.a(inputTransformation, true, textFieldEditUndoBehavior);
    }
}
