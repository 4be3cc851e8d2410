package unnamed

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SwitchKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.TextUnitKt
import com.daltedex.stepup.activities.chat.group.PermissionMenuRow
import com.daltedex.stepup.activities.chat.group.VisibilityMenuRow
import com.daltedex.stepup.base.compose.appDivider

// Lazy list item content; kind selects which settings row is emitted.
class ToggleRowContent(
    val kind: Int,
    val onToggle: (Boolean) -> Unit,
    val checked: Boolean,
) : Function3<LazyItemScope, Composer, Int, Unit> {
        // Toggle row with a description label, or one of the group chat menu rows
        @Suppress("UNCHECKED_CAST")
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
            // Kind 0 and every kind other than 1 and 2 build the same toggle row, each with its
            // own title and description; kind 1 shows VisibilityMenuRow and kind 2 shows
            // PermissionMenuRow.
            if (kind == 0) {
                // The second argument is false only when the 0x11 bits of changed are exactly 16.
                // For example, changed = 16 gives false, while 0, 1 or 17 give true. When
                // composer.r returns false, only composer.G() runs for this item.
                if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = PaddingKt.g(
                        BackgroundKt.b(
                            SizeKt.f(Modifier, 1.0f),
                            ColorResources_androidKt.a(2131099677, composer),
                            RectangleShape,
                        ),
                        16.0f,
                        12.0f,
                    )
                    // Only the title and switch are emitted between composer.E() and composer.t();
                    // the divider and description come after composer.t(). Keep that order when
                    // adding children.
                    val policy = RowKt.a(Arrangement.g, Alignment.Companion.k, composer, 54)
                    val hashCode = composer.m().hashCode()
                    val map = composer.p()
                    val modifier1 = ComposedModifierKt.c(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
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
                    // policy, map and modifier1 are written only after the branch above has run
                    // composer.F or composer.q.
                    Updater.b(composer, policy, ComposeUiNode.Companion.f)
                    Updater.b(composer, map, ComposeUiNode.Companion.e)
                    val setHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != hashCode) {
                        ComposerHelpers.updateCompositeKeyHash(hashCode, composer, hashCode, setHash)
                    }
                    Updater.b(composer, modifier1, ComposeUiNode.Companion.d)
                    val title = StringResources_androidKt.a(2131886437, composer)
                    val titleSize = TextUnitKt.d(16)
                    TextKt.b(
                        title, null, ColorResources_androidKt.a(2131099681, composer), titleSize, null, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058,
                    )
                    // The row modifier has no click handling, so only the switch changes the
                    // value. The switch shows checked and reports through onToggle, so the caller
                    // must feed the new value back as checked.
                    SwitchKt.a(checked, onToggle, null, false, null, composer, 0, 60)
                    composer.t()
                    appDivider(null, 0, composer, 0, 3)
                    val description = StringResources_androidKt.a(2131886361, composer)
                    val descriptionSize = TextUnitKt.d(13)
                    val descriptionColor = ColorResources_androidKt.a(2131099682, composer)
                    TextKt.b(
                        description, PaddingKt.i(Modifier, 16.0f, 8.0f, 16.0f, 16.0f), descriptionColor,
                        descriptionSize, null, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 3072, 0, 131056,
                    )
                } else {
                    composer.G()
                }
            } else {
                if (kind == 1) {
                    if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                        // A new ForwardingCallback is built only when composer.N(onToggle) is true
                        // or the value read back is Composer.Empty. Otherwise the stored one is
                        // reused, so VisibilityMenuRow gets the same instance while onToggle is
                        // unchanged.
                        val changedCallback = composer.N(onToggle)
                        var callback = composer.z()
                        if (changedCallback || callback === Composer.Empty) {
                            callback = ForwardingCallback(6, onToggle)
                            composer.s(callback)
                        }
                        VisibilityMenuRow(checked, callback as (Boolean) -> Unit, composer, 0)
                    } else {
                        composer.G()
                    }
                } else if (kind != 2) {
                    if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                        val modifier = PaddingKt.g(
                            BackgroundKt.b(
                                SizeKt.f(Modifier, 1.0f),
                                ColorResources_androidKt.a(2131099677, composer),
                                RectangleShape,
                            ),
                            16.0f,
                            12.0f,
                        )
                        val policy = RowKt.a(Arrangement.g, Alignment.Companion.k, composer, 54)
                        val hashCode = composer.m().hashCode()
                        val map = composer.p()
                        val modifier1 = ComposedModifierKt.c(composer, modifier)
                        val constructor = ComposeUiNode.Companion.b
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
                        val setHash = ComposeUiNode.Companion.g
                        if (composer.f() || composer.z() != hashCode) {
                            ComposerHelpers.updateCompositeKeyHash(hashCode, composer, hashCode, setHash)
                        }
                        Updater.b(composer, modifier1, ComposeUiNode.Companion.d)
                        // The layout matches kind 0 and only the two string resources differ, so a
                        // layout change must be made in both branches.
                        val title = StringResources_androidKt.a(2131886439, composer)
                        val titleSize = TextUnitKt.d(16)
                        TextKt.b(
                            title, null, ColorResources_androidKt.a(2131099681, composer), titleSize, null, null, null,
                            0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058,
                        )
                        SwitchKt.a(checked, onToggle, null, false, null, composer, 0, 60)
                        composer.t()
                        appDivider(null, 0, composer, 0, 3)
                        val description = StringResources_androidKt.a(2131886594, composer)
                        val descriptionSize = TextUnitKt.d(13)
                        val descriptionColor = ColorResources_androidKt.a(2131099682, composer)
                        TextKt.b(
                            description, PaddingKt.i(Modifier, 16.0f, 8.0f, 16.0f, 16.0f), descriptionColor,
                            descriptionSize, null, null, null, 0L, null, 0L,
                            0, false, 0, 0, null, composer, 3072, 0, 131056,
                        )
                    } else {
                        composer.G()
                    }
                } else {
                    if (composer.r(changed and 1, (changed and 0x11) != 16)) {
                        val changedCallback = composer.N(onToggle)
                        var callback = composer.z()
                        if (changedCallback || callback === Composer.Empty) {
                            // Selector 4 here differs from the 6 used for the visibility row; keep
                            // each value with its own row.
                            callback = ForwardingCallback(4, onToggle)
                            composer.s(callback)
                        }
                        PermissionMenuRow(checked, callback as (Boolean) -> Unit, composer, 0)
                    } else {
                        composer.G()
                    }
                }
            }
        }
    }
