/*
 * Passes text field changes on to a ComposeInputMethodManager: a restart request calls b(),
 * otherwise a change in selection or composition is sent through a(), and an unchanged pair sends
 * nothing.
 */
package unnamed

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.text.TextRange

class ImeNotifyListener(
    @JvmField val inputMethodManager: ComposeInputMethodManager
) : TextFieldState.NotifyImeListener {
    override fun onChange(
        oldValue: TextFieldCharSequence,
        newValue: TextFieldCharSequence,
        restartImeIfContentChanges: Boolean
    ) {
        val oldSelection = oldValue.d
        val oldComposition = oldValue.e
        val newSelection = newValue.d
        val newComposition = newValue.e
        when {
            // Restart wins: when restartImeIfContentChanges is true, the selection update is
            // skipped even if the selection also moved.
            restartImeIfContentChanges -> inputMethodManager.b()
            !TextRange.c(oldSelection, newSelection) || oldComposition != newComposition -> {
                // A missing composition is sent as -1 for both of its values.
                inputMethodManager.a(
                    TextRange.g(newSelection),
                    TextRange.f(newSelection),
                    if (newComposition != null) TextRange.g(newComposition.a) else -1,
                    if (newComposition != null) TextRange.f(newComposition.a) else -1
                )
            }
        }
    }
}
