/*
 * Routes one-argument callbacks into a LegacyTextFieldState, with kind choosing what the input
 * updates: kind 1 applies a new TextFieldValue, the others set a flag or forward an ImeAction to
 * state.r.
 */
package unnamed

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function1

class TextFieldStateCallback(
    val state: LegacyTextFieldState,
    val kind: Int
) : Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        when (kind) {
            0 -> { (state.q as SnapshotMutableStateImpl<Boolean>).value = input as Boolean }
            1 -> {
                val flagState = state.t as SnapshotMutableStateImpl<Boolean>
                val next = input as TextFieldValue
                val text = next.a.b
                val current: AnnotatedString? = state.j
                // A null j counts as changed text. On a change the handle goes to None and either
                // t, if set, or else s is cleared, never both; the range reset, the forward to u
                // and the invalidate below run either way.
                if (text != current?.b) {
                    (state.k as SnapshotMutableStateImpl<HandleState>).value = HandleState.None
                    if (flagState.value) {
                        flagState.value = false
                    } else {
                        (state.s as SnapshotMutableStateImpl<Boolean>).value = false
                    }
                }
                val range = TextRange.b
                state.f(range)
                state.e(range)
                state.u.invoke(next)
                state.b.invalidate()
            }
            2 -> {
                val imeAction = input as ImeAction
                state.r.b(imeAction.a)
            }
            else -> return state.r.b((input as ImeAction).a)
        }
        return Unit
    }
}
