/*
 * Draws a search bar as a three-argument function object that takes a content lambda, a Composer
 * and an Int change mask, so the caller supplies the editable text through content. invoke builds
 * a row node styled with backgroundColor and a RoundedCornerShape. The row holds an icon tinted
 * with iconTint, a spacer and a box node. The box shows placeholder text only while query is empty
 * and then calls content. After the box, a clear button appears only while query is non-empty.
 */
package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import com.daltedex.stepup.activities.ui.chat.KlipyPickerDefaults
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt

/**
 * Fields are read only inside invoke, and arguments of the wrong type fail with ClassCastException
 * at the casts there.
 */
class KlipySearchBarContent(
    val backgroundColor: Long,
    val iconTint: Long,
    val query: String,
    val textColor: Long,
    val onQueryChange: (String) -> Unit,
    val textStyle: TextStyle,
): (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): kotlin.Unit {
        val content = p1 as (Composer, Int) -> Unit
        val composer: Composer = p2 as Composer
        val changed: Int = p3 as Int
        // Bits 1 and 2 of changed are filled in only when both are clear. With changed = 0, dirty
        // becomes 4 if composer.B(content) is true and 2 if false. With changed = 18 they are
        // already set (18 and 6 = 2), so dirty stays 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.B(content)) 4 else 2) else changed
        // For dirty = 18, dirty and 1 is 0 and dirty and 0x13 equals 18, so r gets 0 and false;
        // for dirty = 4 its second argument is true.
        if (composer.r(dirty and 1, (dirty and 0x13) != 18)) {
            val fill: FillElement = SizeKt.c
            val shape: RoundedCornerShape = RoundedCornerShapeKt.c()
            val modifier: Modifier =
                PaddingKt.j(BackgroundKt.b(fill, backgroundColor, shape), 10.0f, 0.0f, 6.0f, 0.0f, 10)
            val rowPolicy: RowMeasurePolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48)
            val rowHash = composer.m().hashCode()
            val rowLocals: PersistentCompositionLocalMap = composer.p()
            val rowModifier: Modifier = ComposedModifierKt.c(composer, modifier)
            val constructor = ComposeUiNode.Companion.b
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.E()
            if (composer.f()) {
                composer.F(constructor)
            } else {
                composer.q()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, rowPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.Companion.e
            Updater.b(composer, rowLocals, setLocalMap)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The hash is pushed only on the f() path or when composer.z() differs from rowHash,
            // so an unchanged hash skips the call.
            if (composer.f() || composer.z() != rowHash) {
                ComposerOutlines.updateCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.b(composer, rowModifier, setModifier)
            val painter: Painter = PainterResources_androidKt.a(2131231023, composer)
            val emptyModifier = Modifier.Companion.a
            IconKt.a(painter, null, SizeKt.p(emptyModifier, KlipyPickerDefaults.searchIconSize), iconTint, composer, 432)
            SpacerKt.a(composer, SizeKt.u(emptyModifier, 6.0f))
            val weighted: Modifier = RowScopeInstance.a.a(emptyModifier, 1.0f, true)
            // The box repeats the row's node sequence, reusing constructor and the three setter
            // values read for the row, with a modifier built from RowScopeInstance and 1.0f.
            val boxPolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.d, false)
            val boxHash = composer.m().hashCode()
            val boxLocals: PersistentCompositionLocalMap = composer.p()
            val boxModifier: Modifier = ComposedModifierKt.c(composer, weighted)
            if (composer.j() == null) {
                ComposablesKt.b()
            }
            composer.E()
            if (composer.f()) {
                composer.F(constructor)
            } else {
                composer.q()
            }
            Updater.b(composer, boxPolicy, setMeasurePolicy)
            Updater.b(composer, boxLocals, setLocalMap)
            if (composer.f() || composer.z() != boxHash) {
                ComposerOutlines.updateCompositeKeyHash(boxHash, composer, boxHash, setCompositeKeyHash)
            }
            Updater.b(composer, boxModifier, setModifier)
            // Placeholder shown while the query is empty
            if (query.length == 0) {
                composer.O(786239200)
                TextKt.b(
                    "Search KLIPY", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 1, 0,
                    TextStyle.a(textStyle, textColor, 0L, null, null, null, 0L, 0, 0L, null, null, 16777214),
                    composer, 6, 3072, 57342,
                )
                composer.I()
            } else {
                composer.O(786508249)
                composer.I()
            }
            // content receives only bits 1 to 3 of dirty: dirty = 4 passes 4, and dirty = 18
            // passes 2.
            content(composer, dirty and 0xe)
            composer.t()
            // This test is the complement of the placeholder test, so for any query exactly one of
            // the placeholder and the clear button is emitted.
            if (query.length > 0) {
                composer.O(390100047)
                val changed2 = composer.N(onQueryChange)
                var onClear: Any? = composer.z()
                // A new lambda, which passes an empty string to onQueryChange, is built and handed
                // to composer.s only when N returns true or z returns Composer.Companion.a.
                // Otherwise the value from z is reused, and it must be a () -> Unit for the cast
                // below.
                if (changed2 || onClear === Composer.Companion.a) {
                    onClear = { onQueryChange("") }
                    composer.s(onClear)
                }
                KlipyPickerSheetKt.ClearQueryButton(textColor, backgroundColor, onClear as () -> Unit, composer, 0)
                composer.I()
            } else {
                composer.O(390380659)
                composer.I()
            }
            composer.t()
        } else {
            composer.G()
        }
        return kotlin.Unit
    }
}
