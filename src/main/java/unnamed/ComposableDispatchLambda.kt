/*
 * Holds a kind code, a boolean flag, an int and two stored arguments. When invoked with a
 * composer, it calls the composable function picked by kind, passing the flag, the two arguments
 * cast back to that branch's types, and a changed value. Each secondary constructor either fixes
 * the kind or takes it from the caller, and decides which argument goes into firstArg and which
 * into secondArg. Each branch's casts must therefore match the constructor that built that kind. A
 * kind paired with the wrong argument types fails with a ClassCastException when invoked, not when
 * built. Every branch returns Unit.
 */
package unnamed

import androidx.compose.foundation.text.ContextMenu_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection

import com.daltedex.stepup.activities.chat.group.SetGroupGoalComposeKt
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationRowVo
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt
import com.daltedex.stepup.base.compose.TouchBlockerKt
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.pages.RecapCityRankViewKt

/**
 * kind picks the branch in invoke, and firstArg and secondArg are cast there, so kind fixes the
 * types these two must have.
 */
class ComposableDispatchLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val changedBits: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function2<Any?, Any?, Any?> {

    constructor(modifier: Modifier, onClick: Function0<*>, flag: Boolean, changedBits: Int) :
        this(0, flag, changedBits, modifier, onClick)

    /**
     * Fixes kind 4 and stores modifier as firstArg and summary as secondArg, the reverse of the
     * parameter order; branch 4 reads them in that swapped layout.
     */
    constructor(summary: RecapSummary, modifier: Modifier, flag: Boolean, changedBits: Int) :
        this(4, flag, changedBits, modifier, summary)

    /**
     * The caller picks kind here: first becomes firstArg and function becomes secondArg, so kind
     * must name a branch whose casts accept these types.
     */
    constructor(first: Any?, flag: Boolean, function: Function<*>, changedBits: Int, kind: Int) :
        this(kind, flag, changedBits, first, function)

    // The last argument is not used
    constructor(flag: Boolean, value: Int, onChange: Function1<*, *>, onDismiss: Function0<*>, ignored: Int) :
        this(5, flag, value, onChange, onDismiss)

    constructor(flag: Boolean, first: Any?, second: Any?, changedBits: Int, kind: Int) :
        this(kind, flag, changedBits, first, second)

    /**
     * Every kind except 5 ignores the incoming value and passes its stored changedBits with bit 0
     * forced on. Kind 5 passes a value built from the constant 1, because its changedBits slot
     * holds value.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val modifier = firstArg as Modifier
                val cut = secondArg as () -> Unit
                val composer = composerArg as Composer
                // Example: a stored changedBits of 6 goes to RecomposeScopeImplKt.a as 7, while 7
                // stays 7.
                AndroidSelectionHandles_androidKt.c(modifier, cut, flag, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            2 -> {
                val state = firstArg as TextFieldSelectionState
                // The content must be a ComposableLambdaImpl itself, because a plain function
                // value fails this cast.
                val composable = secondArg as ComposableLambdaImpl
                val composer = composerArg as Composer
                ContextMenu_androidKt.a(state, flag, composable, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            3 -> {
                val vo = firstArg as HiddenFriendsMigrationRowVo
                val onPrivacyChange = secondArg as Function1<*, *>
                val composer = composerArg as Composer
                HiddenFriendsMigrationScreenKt.migrationRow(vo, flag, onPrivacyChange, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            4 -> {
                val summary = secondArg as RecapSummary
                val modifier = firstArg as Modifier
                val composer = composerArg as Composer
                RecapCityRankViewKt.CityRank(summary, modifier, flag, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            5 -> {
                val onActiveChange = firstArg as (Boolean) -> Unit
                val onAdd = secondArg as () -> Unit
                val composer = composerArg as Composer
                val changed = RecomposeScopeImplKt.a(1)
                // Here changedBits holds the value given to the kind 5 constructor and goes in as
                // a plain int argument right after flag.
                SetGroupGoalComposeKt.SetGroupGoalContent(flag, changedBits, onActiveChange, onAdd, composer, changed)
                Unit
            }
            6 -> {
                val direction = firstArg as ResolvedTextDirection
                val manager = secondArg as TextFieldSelectionManager
                val composer = composerArg as Composer
                TextFieldSelectionManagerKt.a(flag, direction, manager, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
            else -> {
                // Reached by every kind not matched above, including 1 and negative numbers;
                // firstArg must then be a Modifier and secondArg a ComposableLambdaImpl.
                val modifier = firstArg as Modifier
                val content = secondArg as ComposableLambdaImpl
                val composer = composerArg as Composer
                TouchBlockerKt.TouchBlocker(flag, modifier, content, composer, RecomposeScopeImplKt.a(changedBits or 1))
                Unit
            }
        }
    }
}
