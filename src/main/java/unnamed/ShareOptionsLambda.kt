package unnamed

import android.content.Context
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import com.daltedex.stepup.R
import com.daltedex.stepup.utlities.ShareOptionType
import kotlin.ranges.RangesKt

/**
 * Kind 0 draws one row of the share options list; kind 1 handles transform gestures on an image.
 */
class ShareOptionsLambda : Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * 0 draws a share row from options; any other value takes the gesture branch.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val fourth: Function1<*, *>
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(
        options: ArrayList<ShareOptionType>,
        onOptionSelected: (ShareOptionType) -> Unit,
        context: Context,
        inviteGroupName: String?
    ) {
        kind = 0
        first = options
        fourth = onOptionSelected
        second = context
        third = inviteGroupName
    }

    constructor(
        onScale: (String) -> Unit,
        onPan: (String) -> Unit,
        scale: MutableFloatState,
        offset: MutableState<Offset>
    ) {
        kind = 1
        fourth = onScale
        first = onPan
        second = scale
        third = offset
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Unit {
        when (kind) {
            0 -> {
                val options = first as ArrayList<ShareOptionType>
                val onOptionSelected = fourth
                val context = second as Context
                val inviteGroupName = third as String?
                val index = p2 as Int
                val composer = p3 as Composer
                var keyChanged = p4 as Int
                // When bits 0x30 of p4 are clear, they are filled from composer.d(index): 0x20
                // when it returns true, 0x10 otherwise.
                if ((keyChanged and 0x30) == 0) {
                    keyChanged = keyChanged or if (composer.d(index)) 0x20 else 0x10
                }
                // The body runs unless bits 0x91 of the mask equal exactly 0x90, or composer.r
                // otherwise decides so from bit 0.
                if (composer.r(keyChanged and 0x1, (keyChanged and 0x91) != 0x90)) {
                    // index must lie within options; a value outside it throws
                    // IndexOutOfBoundsException.
                    val item = options[index]
                    val emptyModifier = Modifier.Companion.a
                    val modifier1 = SizeKt.f(emptyModifier, 1f)
                    // The click handler is keyed on the callback and the item's ordinal, so rows
                    // for different options never share a cached handler.
                    val changed = composer.N(onOptionSelected) or composer.d(item.ordinal)
                    var onClick = composer.z()
                    if (changed || onClick == Composer.Companion.a) {
                        onClick = ShareOptionsItemClick(onOptionSelected, 25, item)
                        composer.s(onClick)
                    }
                    val modifier = PaddingKt.h(
                        ClickableKt.d(modifier1, false, null, null, onClick as Function0<*>, 15),
                        0f,
                        12f,
                        1,
                    )
                    val verticalAlignment = Alignment.Companion.k
                    val policy = RowKt.a(Arrangement.g, verticalAlignment, composer, 54)
                    val hashCode = composer.m().hashCode()
                    val localMap = composer.p()
                    val materialized = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, policy, ComposeUiNode.Companion.f)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != hashCode) {
                        ComposerHelpers.applyCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    Updater.b(composer, materialized, ComposeUiNode.Companion.d)
                    val stringRes = item.stringRes
                    // The group name is formatted in only for INVITE_TO_GROUP with a non-empty
                    // name. In every other case the same resource is read without arguments.
                    val label = if (item == ShareOptionType.INVITE_TO_GROUP && inviteGroupName != null && inviteGroupName.isNotEmpty()) {
                        context.getString(stringRes, inviteGroupName)
                    } else {
                        context.getString(stringRes)
                    }
                    val style = MaterialTheme.b(composer).j
                    val color = ColorResources_androidKt.a(R.color.primaryText, composer)
                    TextKt.b(
                        label,
                        PaddingKt.h(emptyModifier, 16f, 0f, 2),
                        color,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        48,
                        0,
                        131064,
                    )
                    composer.t()
                    // Only rows before the last get a divider. Each branch opens a group with its
                    // own key, so the two shapes keep separate slots when the list length changes.
                    if (index < options.size - 1) {
                        composer.O(740298171)
                        DividerKt.a(
                            null,
                            0f,
                            ColorResources_androidKt.a(R.color.divider_color, composer),
                            composer,
                            0,
                            3,
                        )
                        composer.I()
                    } else {
                        composer.O(740440399)
                        composer.I()
                    }
                } else {
                    composer.G()
                }
            }

            else -> {
                val onScale = fourth as (String) -> Unit
                val onPan = first as (String) -> Unit
                val scale = second as MutableFloatState
                val offset = third as MutableState<Offset>
                // In this kind, p2 is the pan and p3 the zoom.
                val pan = p2 as Offset?
                val zoom = p3 as Float
                // onScale fires only when zoom differs from 1, and onPan only when the pan is null
                // or differs from 0L. Both always receive the tag "Image".
                if (zoom != 1f) {
                    onScale("Image")
                }
                if (pan == null || !Offset.c(pan.a, 0L)) {
                    onPan("Image")
                }
                // The new scale is computed from the current scale times zoom with the bounds 0.5
                // and 6.0. The offset below reads it back after it is stored.
                scale.p(RangesKt.b(scale.a() * zoom, 0.5f, 6.0f))
                val offsetValue = offset.value.a
                val panValue = pan!!.a
                val newPosition = Offset.h(offsetValue, Offset.i(scale.a(), panValue))
                offset.value = Offset(newPosition)
            }
        }
    }
}
