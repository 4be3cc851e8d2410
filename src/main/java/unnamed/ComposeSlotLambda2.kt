/*
 * Acts as a three-argument composable slot body whose tag picks the behaviour. Tag 0 lays out a
 * box around the captured ComposableLambdaImpl, built from color, a rectangle shape and the slot's
 * PaddingValues. Tag 1 passes the tab position at the PagerState's index to TabRowDefaults, along
 * with color. Each branch casts the untyped arguments back to the slot value, the Composer and the
 * Int flags, then folds the slot value into those flags before composer.r chooses between emitting
 * and calling G().
 */
package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode

import com.daltedex.stepup.activities.healthConnect.dateFormatter

import java.time.format.DateTimeFormatter

/**
 * tag fixes the branch invoke runs, and captured holds either the content lambda or the
 * PagerState, so it must match the tag its constructor set.
 */
class ComposeSlotLambda2 : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val tag: Int
    @JvmField val color: Long
    @JvmField val captured: Any?

    constructor(color: Long, content: ComposableLambdaImpl?) {
        // invoke casts captured to the non-null ComposableLambdaImpl, so this constructor needs a
        // non-null content.
        tag = 0
        this.color = color
        captured = content
    }

    /**
     * invoke reads this PagerState's k() to pick which entry of the tab position list to use.
     */
    constructor(pagerState: PagerState?, color: Long) {
        tag = 1
        captured = pagerState
        this.color = color
    }

    override fun invoke(slotArgument: Any?, composerArgument: Any?, changedArgument: Any?): Any? {
        return when (tag) {
            0 -> {
                val content = captured as ComposableLambdaImpl
                val padding = slotArgument as PaddingValues
                val composer = composerArgument as Composer
                var changed = changedArgument as Int
                // When neither bit of mask 6 is set, the slot value adds 4 if composer.N(padding)
                // returns true and 2 otherwise; e.g. changed 0 with N true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.N(padding)) 4 else 2
                }
                // The second argument is false only when the 0x13 bits equal exactly 18; e.g.
                // changed 2 gives 2, so true, while changed 18 gives false.
                if (composer.r(changed and 1, (changed and 0x13) != 18)) {
                    val baseModifier: Modifier = Modifier.Companion
                    val shape: Shape = RectangleShapeKt.a
                    val modifier = PaddingKt.e(BackgroundKt.b(baseModifier, color, shape), padding)
                    val measurePolicy = BoxKt.c(Alignment.Companion.a, false)
                    // The hash is read before the node starts so it can be compared with
                    // composer.z() further down.
                    val hashCode = composer.m().hashCode()
                    val localMap = composer.p()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // A null from j() ends in ComposablesKt.b() and a thrown NullPointerException,
                    // so the node steps below run only after a non-null result.
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    // The constructor is used only when f() is true; otherwise q() runs instead.
                    if (composer.f()) {
                        composer.F(constructor)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The hash is written only for a new node or when z() differs from the hash
                    // read above.
                    if (composer.f() || composer.z() != hashCode) {
                        ComposeNodeHelpers.setCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    Updater.b(composer, materialized, ComposeUiNode.Companion.d)
                    // The content runs inside the node with 0 flags, before t() closes the node.
                    content.invoke(composer, 0)
                    composer.t()
                } else {
                    composer.G()
                }
                Unit
            }
            else -> {
                val pagerState = captured as PagerState
                val tabPositions = slotArgument as List<*>
                val composer = composerArgument as Composer
                var changed = changedArgument as Int
                val formatter: DateTimeFormatter = dateFormatter
                if ((changed and 6) == 0) {
                    // Bit 8 chooses the check: N(tabPositions) when it is clear, B(tabPositions)
                    // when set; a true result adds 4, else 2.
                    changed = changed or if (if ((changed and 8) == 0) composer.N(tabPositions) else composer.B(tabPositions)) 4 else 2
                }
                if (composer.r(changed and 1, (changed and 0x13) != 18)) {
                    // pagerState.k() must lie within tabPositions, or the list access throws.
                    val indicatorModifier = TabRowDefaults.c(tabPositions[pagerState.k()] as TabPosition)
                    TabRowDefaults.b(indicatorModifier, 0.0f, color, composer, 3072, 2)
                } else {
                    composer.G()
                }
                Unit
            }
        }
    }
}
