/*
 * Bundles four unrelated two-argument lambdas into one class: each constructor fixes mode and the
 * captured object, and invoke casts captured, first and second back to the types that mode
 * expects. Mode 0 calls CoreTextFieldKt.c with a selection manager, mode 1 folds one coroutine
 * context element into an accumulating context, mode 2 calls IconButtonKt.a around onClick, and
 * mode 3 passes content to AppTheme. If the arguments' runtime types do not match the mode, the
 * casts throw ClassCastException.
 */
package unnamed

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.daltedex.stepup.activities.history.`ComposableSingletons$HistoryScreenComposeKt`
import com.daltedex.stepup.activities.ui.theme.AppTheme
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement

class MultiCaseLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructor overload used, one of 0 to 3; selects the branch in invoke.
     */
    val mode: Int
    /**
     * Held as Any; its real type follows from mode.
     */
    val captured: Any
    /**
     * Its meaning depends on mode: an argument to CoreTextFieldKt.c, whether to copyForChild,
     * whether the icon button is called, or AppTheme's first argument.
     */
    val flag: Boolean

    constructor(manager: TextFieldSelectionManager, flag: Boolean, changed: Int) {
        mode = 0
        captured = manager
        this.flag = flag
    }

    constructor(onClick: Function0<Unit>, flag: Boolean) {
        mode = 2
        this.flag = flag
        captured = onClick
    }

    constructor(contextRef: Ref.ObjectRef<CoroutineContext>, flag: Boolean) {
        mode = 1
        captured = contextRef
        this.flag = flag
    }

    constructor(flag: Boolean, content: ComposableLambdaImpl, changed: Int) {
        mode = 3
        this.flag = flag
        captured = content
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        val unit = Unit
        val captured = this.captured
        val flag = this.flag
        when (mode) {
            0 -> {
                val manager = captured as TextFieldSelectionManager
                val composer = first as Composer
                CoreTextFieldKt.c(manager, flag, composer, RecomposeScopeImplKt.a(1))
                return unit
            }
            1 -> {
                // Folds coroutine context elements, copying or merging copyable thread context elements
                @Suppress("UNCHECKED_CAST")
                val contextRef = captured as Ref.ObjectRef<CoroutineContext>
                val context = first as CoroutineContext
                val element = second as CoroutineContext.Element
                val result: CoroutineContext
                // Elements that are not CopyableThreadContextElement are added unchanged; plus
                // replaces any element already in the context under the same key.
                if (element !is CopyableThreadContextElement<*>) {
                    result = context.plus(element)
                } else {
                    // The lookup goes to the context held in contextRef, not to the context being
                    // accumulated in first.
                    val existing = contextRef.element.get(element.key)
                    if (existing == null) {
                        // With flag true the child gets a fresh copy of the element; with flag
                        // false the same instance is added.
                        result = context.plus(if (flag) element.copyForChild() else element)
                    } else {
                        // The key is removed from the ref before merging, so a later element with
                        // the same key finds nothing there and the ref ends up holding only
                        // unmatched entries.
                        contextRef.element = contextRef.element.minusKey(element.key)
                        result = context.plus(element.mergeForChild(existing))
                    }
                }
                return result
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = captured as Function0<Unit>
                val composer = first as Composer
                val flags = second as Int
                // Example: flags = 2 gives r the arguments (0, false), because (2 and 3) equals 2;
                // flags = 3 gives (1, true).
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    if (flag) {
                        composer.O(53390837)
                        IconButtonKt.a(
                            onClick, null, false, null, null,
                            `ComposableSingletons$HistoryScreenComposeKt`.a, composer, 1572864, 62
                        )
                        composer.I()
                    } else {
                        composer.O(53721421)
                        composer.I()
                    }
                } else {
                    // Reached only when r returns false; neither branch's key is used.
                    composer.G()
                }
                return unit
            }
            else -> {
                // The else branch also catches any mode value other than 0 to 2, though the
                // constructors set only 0 to 3.
                val content = captured as ComposableLambdaImpl
                val composer = first as Composer
                AppTheme(flag, content, composer, RecomposeScopeImplKt.a(49))
                return unit
            }
        }
    }
}
