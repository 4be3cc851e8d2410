/*
 * Bundles three composable bodies in one function object, picked by kind, which each constructor
 * fixes. Kind 0 hands color, a dismiss callback and flag to ModalBottomSheetKt.c. Kind 1 draws a
 * row with a reaction and its entry count. Kind 2 hands a list with flag and color to
 * StepUpDropdownMenuKt.DropdownMenuItems. Each constructor stores its object in payload, which
 * invoke casts back by kind.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.material.TextKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.unit.TextUnitKt

import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuKt
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailSection

import java.util.ArrayList

class MultiContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Only 0, 1 or 2 are ever set, and invoke treats every value other than 0 and 1 as the list
     * case.
     */
    val kind: Int
    val color: Long
    /**
     * Holds a Function0, a ReactionDetailSection or an ArrayList, and the cast in invoke relies on
     * it matching kind.
     */
    val payload: Any
    val flag: Boolean

    constructor(color: Long, onDismiss: Function0<*>, flag: Boolean, i: Int) {
        kind = 0
        this.color = color
        payload = onDismiss
        this.flag = flag
    }

    constructor(section: ReactionDetailSection, flag: Boolean, color: Long) {
        kind = 1
        payload = section
        this.flag = flag
        this.color = color
    }

    constructor(items: ArrayList<*>, flag: Boolean, color: Long, i: Int) {
        kind = 2
        payload = items
        this.flag = flag
        this.color = color
    }

    override fun invoke(composer: Composer, changed: Int) {
        val payload = this.payload
        when (kind) {
            0 -> {
                val onDismiss = payload as Function0<*>
                // The changed bits from the caller are not passed on; the result of
                // RecomposeScopeImplKt.a(1) goes in their place.
                val updatedFlags = RecomposeScopeImplKt.a(1)
                ModalBottomSheetKt.c(color, onDismiss, flag, composer, updatedFlags)
            }
            1 -> {
                val section = payload as ReactionDetailSection
                // The row is built only when composer.r accepts the low bit of changed and the
                // test that its two low bits are not 2; otherwise composer.G runs instead.
                if (composer.r(1 and changed, (changed and 3) != 2)) {
                    val policy = RowKt.a(Arrangement.g(4.0f), Alignment.Companion.k, composer, 54)
                    // The key hash, locals map and modifier are read here, before composer.E, and
                    // the Updater calls below write them into the node.
                    val hashCode = composer.m().hashCode()
                    val map = composer.p()
                    val modifier = ComposedModifierKt.c(composer, Modifier.Companion.a)
                    val constructor = ComposeUiNode.Companion.b
                    // With no composer.j(), ComposablesKt.b() runs and a NullPointerException
                    // stops the body.
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(constructor)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, policy, ComposeUiNode.Companion.f)
                    Updater.b(composer, map, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The hash is written whenever composer.f() holds, which is the same test that
                    // chose F over q above, or when the stored hash differs from this one.
                    if (composer.f() || composer.z() != hashCode) {
                        ComposeLayoutHelper.updateCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    Updater.b(composer, modifier, ComposeUiNode.Companion.d)
                    TextKt.b(
                        section.reaction, null, 0L, TextUnitKt.d(16), null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 3072, 0, 131062
                    )
                    // Shows how many entries the section has, e.g. three entries give "3" and an
                    // empty list gives "0".
                    val count = section.entries.size.toString()
                    // The count uses the given color only when the flag is set
                    val countColor: Long
                    if (flag) {
                        composer.O(977010903)
                        composer.I()
                        countColor = color
                    } else {
                        composer.O(977011452)
                        // Without the flag the count takes a color resource read through the
                        // composer, and the given color is ignored.
                        countColor = ColorResources_androidKt.a(2131099682, composer)
                        composer.I()
                    }
                    TextKt.b(
                        count, null, countColor, TextUnitKt.d(14), null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3072, 0, 131058
                    )
                    composer.t()
                } else {
                    composer.G()
                }
            }
            else -> {
                val items = payload as ArrayList<*>
                val updatedFlags = RecomposeScopeImplKt.a(1)
                StepUpDropdownMenuKt.DropdownMenuItems(items, flag, color, composer, updatedFlags)
            }
        }
    }
}
