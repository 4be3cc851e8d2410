/*
 * Lazy-list item lambda that draws the row for types[index]. The row is full-width and clickable,
 * shows the tracker's displayName coloured by whether it equals selectedType, and adds a check
 * icon for the selected one. Every row except the last is followed by a divider. The click handler
 * is a BoundCallback bound to this tracker, cached through the composer and rebuilt only when its
 * inputs change. Nothing is stored between calls except through the composer.
 */
package unnamed

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.filled.CheckKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.text.TextStyle
import com.daltedex.stepup.repositories.TrackerType

class TrackerTypeListItem(
    val types: ArrayList<TrackerType>,
    val onTypeSelected: Function1<TrackerType, Unit>,
    val selectedType: TrackerType
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var flags = changed
        // When bits 0x30 of changed are clear, 32 is ORed in if composer.d(index) is true and 16
        // if not; for example, changed = 0 with d true gives flags = 32.
        if ((flags and 0x30) == 0) {
            flags = flags or if (composer.d(index)) 32 else 16
        }
        // r receives bit 0 and whether flags and 0x91 differs from 144; when it returns false,
        // only G is called and nothing below runs.
        if (composer.r(flags and 1, (flags and 0x91) != 144)) {
            val types = this.types
            // index must lie within types; otherwise ArrayList.get throws
            // IndexOutOfBoundsException.
            val tracker = types[index]
            val modifier = SizeKt.f(Modifier, 1.0f)
            val onTypeSelected = this.onTypeSelected
            // Non-short-circuit or makes both composer.N and composer.d run on every pass, even
            // when the first already returns true.
            val invalid = composer.N(onTypeSelected) or composer.d(tracker.ordinal)
            var onClick = composer.z()
            // A new BoundCallback over onTypeSelected, 20 and tracker is created only in this case
            // and handed to composer.s; otherwise the value read from composer.z is reused as the
            // click handler.
            if (invalid || onClick === Composer.Companion.a) {
                onClick = BoundCallback(onTypeSelected, 20, tracker)
                composer.s(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val rowModifier = PaddingKt.h(
                ClickableKt.d(modifier, false, null, null, onClick as Function0<Unit>, 15), 0.0f,
                12.0f, 1
            )
            val verticalAlignment: BiasAlignment.Vertical = Alignment.Companion.k
            val policy: RowMeasurePolicy = RowKt.a(Arrangement.g, verticalAlignment, composer, 54)
            val hashCode = composer.m().hashCode()
            val map: PersistentCompositionLocalMap = composer.p()
            val materializedModifier = ComposedModifierKt.c(composer, rowModifier)
            val factory = ComposeUiNode.Companion.b
            // When composer.j() is null, ComposablesKt.b() is called and an NPE is thrown, so no
            // row is emitted.
            if (composer.j() == null) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.E()
            // F(factory) is called when f() is true and q() when it is false; the Updater calls
            // below run in both cases.
            if (composer.f()) {
                composer.F(factory)
            } else {
                composer.q()
            }
            Updater.b(composer, policy, ComposeUiNode.Companion.f)
            Updater.b(composer, map, ComposeUiNode.Companion.e)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The hash is written through updateComposerNode only when f() is true or z() differs
            // from the hash taken above.
            if (composer.f() || composer.z() != hashCode) {
                updateComposerNode(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
            val label = tracker.displayName
            val style: TextStyle = MaterialTheme.b(composer).j
            val selectedType = this.selectedType
            // The text colour uses one of two resource ids, picked by whether this row's tracker
            // equals selectedType.
            TextKt.b(
                label, null, ColorResources_androidKt.a(if (selectedType == tracker) 2131099700 else 2131100763, composer), null, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131066
            )
            // Only the selected row gets the check icon, with content description "Selected"; the
            // other branch takes a different key and calls nothing between O and I.
            if (selectedType == tracker) {
                composer.O(1908205328)
                IconKt.b(CheckKt.a(), "Selected", null, Color.f, composer, 3120, 4)
                composer.I()
            } else {
                composer.O(1908446539)
                composer.I()
            }
            // t() follows the text and icon and comes before the divider code, so the divider is
            // not emitted between t() and the calls above it.
            composer.t()
            // Divider between items, but not after the last one
            if (index < types.size - 1) {
                composer.O(1762728475)
                DividerKt.a(null, 0.0f, ColorResources_androidKt.a(2131099732, composer), composer, 0, 3)
                composer.I()
            } else {
                // With three types, index 2 lands here; indices 0 and 1 took the divider branch.
                composer.O(1762870703)
                composer.I()
            }
        } else {
            composer.G()
        }
    }
}
