/*
 * Draws one dropdown menu item as a row: an optional check slot, an optional icon slot, then the
 * item text in contentColor. Each slot is a box followed by a spacer and appears only when its
 * flag is set. Inside, the check shows only for a selected item and the icon only when item.icon
 * is not null, so the box is there even when empty. Node setup repeats the same steps for the row
 * and for each box: read the key hash, locals and modifier, start the node, then write them
 * through Updater.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material.icons.filled.CheckKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuButtonVo
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuDefaults

/**
 * showCheckSlot and showIconSlot decide whether the slots exist at all, and item decides what
 * fills them.
 */
class StepUpDropdownMenuItemContent(
    val showCheckSlot: Boolean,
    val showIconSlot: Boolean,
    val item: StepUpDropdownMenuButtonVo,
    val contentColor: Long
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When composer.r returns false for the low bit of changed and the test that its two low
        // bits are not 2, the whole item is skipped through composer.G.
        if (composer.r(changed and 1, (changed and 3) != 2)) {
            val companion = Modifier.Companion.a
            val modifier = SizeKt.f(companion, 1.0f)
            val paddedModifier = PaddingKt.j(modifier, 12.0f, 0.0f, 0.0f, 0.0f, 14)
            val vertical = Alignment.Companion.k
            val policy = RowKt.a(Arrangement.a, vertical, composer, 54)
            val hashCode = composer.m().hashCode()
            val map = composer.p()
            val rowModifier = ComposedModifierKt.c(composer, paddedModifier)
            val constructor = ComposeUiNode.Companion.b
            // With no composer.j(), ComposablesKt.b() runs and a NullPointerException ends the
            // call before any node starts.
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
            // The setters are kept in locals, along with constructor, because both slot boxes
            // reuse them.
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, policy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(composer, map, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The row's hash is written when composer.f() holds or when the stored hash differs.
            if (composer.f() || composer.z() != hashCode) {
                ComposeLayoutHelper.updateCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.b(composer, rowModifier, setModifier)
            val item = this.item
            val contentColor = this.contentColor
            // Fixed-width slot for the selection check mark
            if (showCheckSlot) {
                composer.O(-1690968283)
                // The box is emitted before isSelected is checked, so an unselected item still
                // takes up the slot.
                val checkModifier = SizeKt.p(companion, 20.0f)
                val checkPolicy = BoxKt.c(Alignment.Companion.a, false)
                val checkHashCode = composer.m().hashCode()
                val checkMap = composer.p()
                val checkBoxModifier = ComposedModifierKt.c(composer, checkModifier)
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
                Updater.b(composer, checkPolicy, setMeasurePolicy)
                Updater.b(composer, checkMap, setLocals)
                if (composer.f() || composer.z() != checkHashCode) {
                    ComposeLayoutHelper.updateCompositeKeyHash(checkHashCode, composer, checkHashCode, setCompositeKeyHash)
                }
                Updater.b(composer, checkBoxModifier, setModifier)
                // Only a selected item draws the check, tinted with contentColor.
                if (item.isSelected) {
                    composer.O(954668559)
                    IconKt.b(CheckKt.a(), null, SizeKt.c, contentColor, composer, 432, 0)
                    composer.I()
                } else {
                    composer.O(954964392)
                    composer.I()
                }
                composer.t()
                // The spacer sits inside this branch, so with showCheckSlot off neither the slot
                // nor its gap appears.
                SpacerKt.a(composer, SizeKt.u(companion, 12.0f))
                composer.I()
            } else {
                composer.O(-1690320569)
                composer.I()
            }
            // Fixed-width slot for the optional item icon
            if (showIconSlot) {
                composer.O(-1690272984)
                val iconModifier = SizeKt.p(companion, 24.0f)
                val iconPolicy = BoxKt.c(Alignment.Companion.e, false)
                val iconHashCode = composer.m().hashCode()
                val iconMap = composer.p()
                val iconBoxModifier = ComposedModifierKt.c(composer, iconModifier)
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
                Updater.b(composer, iconPolicy, setMeasurePolicy)
                Updater.b(composer, iconMap, setLocals)
                if (composer.f() || composer.z() != iconHashCode) {
                    ComposeLayoutHelper.updateCompositeKeyHash(iconHashCode, composer, iconHashCode, setCompositeKeyHash)
                }
                Updater.b(composer, iconBoxModifier, setModifier)
                val icon = item.icon
                // A null icon leaves the box empty but keeps its place, so the text of items with
                // and without icons starts at the same point.
                if (icon == null) {
                    composer.O(273736566)
                } else {
                    composer.O(-822453781)
                    // The icon is drawn with this composer and 0 as its changed bits.
                    icon.invoke(composer, 0)
                }
                // One composer.I closes the group opened by either branch above.
                composer.I()
                composer.t()
                SpacerKt.a(composer, SizeKt.u(companion, 12.0f))
                composer.I()
            } else {
                composer.O(-1689843417)
                composer.I()
            }
            val text = item.text
            // Font size comes from StepUpDropdownMenuDefaults and not from item, so every item
            // shares it.
            val fontSize = StepUpDropdownMenuDefaults.fontSize
            TextKt.b(
                text, RowScopeInstance.a.a(companion, 1.0f, true), contentColor, null, fontSize, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120
            )
            composer.t()
        } else {
            composer.G()
        }
    }
}
