/*
 * Draws pieces of a subscription screen, with kind choosing the piece: 0 is a single text line, 1
 * is an icon, and 2 is a full plan row. Every constructor stores its arguments in the same six
 * fields, so what size, distance and price hold depends on kind. Kind 2 builds nested layout nodes
 * by hand. An outer row holds a plan column, with a title and an optional subtitle, and a price
 * column, with the price and an optional savings label. Each node is opened, filled and ended in
 * strict nesting order.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnitKt

import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes

class SubscriptionContentLambda(
    private val text: String?,
    private val tint: Long,
    private val size: Int,
    private val distance: Any?,
    private val price: Any?,
    private val kind: Int
): Function2<Any?, Any?, Any?> {
    /**
     * Kind 0: distance holds the FontWeight and price holds the FontFamily. The last Int, named
     * price here, is stored in size and later used as the TextAlign value.
     */
    constructor(text: String, tint: Long, size: FontWeight, family: FontFamily?, price: Int):
            this(text, tint, price, size as Any, family, 0 )

    /**
     * Kind 1: distance holds the painter, price holds the modifier, and size holds the flags
     * value.
     */
    constructor(resource: Painter, text: String?, modifier: Modifier, tint: Long, size: Int):
            this(text, tint, size, resource, modifier, 1)

    /**
     * Kind 2: distance holds the plan type, price holds the price text, text holds the optional
     * subtitle, and size holds the savings value taken from status.
     */
    constructor(title: String?, type: SubscriptionTypes, tint: Long, stats: String, status: Int):
            this(title, tint, status, type as Any, stats as Any, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val weight = distance as FontWeight
                val family = price as FontFamily?
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, flags and 3 != 2)) {
                    // text must be non-null for kind 0, or the !! throws a NullPointerException.
                    TextKt.b(
                        text!!, SizeKt.f(Modifier.Companion.a, 1f), 0L, tint, null, weight, family, 0L,
                        TextAlign(size), 0L, 0, false, 0, 0, null, composer, 48, 0, 130452
                    )
                } else composer.G()
            }

            1 -> {
                val painter = distance as Painter
                val modifier = price as Modifier
                val composer = p1 as Composer
                // size is or-ed with 1 before it is passed to RecomposeScopeImplKt.a, so 4 becomes
                // 5 and 5 stays 5.
                val changed = RecomposeScopeImplKt.a(size or 1)
                IconKt.a(painter, text, modifier, tint, composer, changed)
            }

            else -> {
                val types = distance as SubscriptionTypes
                val priceText = price as String
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, flags and 3 != 2)) {
                    // Outer row holding the plan info column and the price column
                    val rowArrangement = Arrangement.a
                    // Every node below follows the same order. It reads the policy, hash and
                    // locals, then calls composer.E(). It creates the node from the factory when
                    // composer.f() is true, and calls composer.q() otherwise. It then writes the
                    // policy, locals, hash and modifier, emits its children, and ends with
                    // composer.t().
                    val rowPolicy = RowKt.a(rowArrangement, Alignment.Companion.k, composer, 48)
                    val rowHash = composer.m().hashCode()
                    val rowLocals = composer.p()
                    val rowModifier = ComposedModifierKt.c(composer, PaddingKt.h(SizeKt.c, 16f, 0f, 2))
                    val factory = ComposeUiNode.Companion.b
                    // Unlike the first-run layout, a null composer.j() here calls
                    // ComposablesKt.b() and then still continues with the node steps.
                    if (composer.j() == null) {
                        ComposablesKt.b()
                    }
                    composer.E()
                    if (composer.f()) composer.F(factory) else composer.q()
                    val setPolicy = ComposeUiNode.Companion.f
                    Updater.b(composer, rowPolicy, setPolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.b(composer, rowLocals, setLocals)
                    val setHash = ComposeUiNode.Companion.g
                    if (composer.f() || composer.z() != rowHash) {
                        // The hash is written only when composer.f() is true or composer.z()
                        // differs from the hash read for this node.
                        ComposerHelper.updateComposerNode(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.b(composer, rowModifier, setModifier)

                    // Plan info column
                    val base = Modifier.Companion.a
                    // The plan column's modifier gets 1f and 56f through SizeKt, then 1f and true
                    // through the row scope. factory and the set values are shared by every nested
                    // node.
                    val infoModifier = RowScopeInstance.a.a(SizeKt.h(SizeKt.f(base, 1f), 56f), 1f, true)
                    val columnArrangement = Arrangement.e
                    val infoPolicy = ColumnKt.a(columnArrangement, Alignment.Companion.m, composer, 6)
                    val infoHash = composer.m().hashCode()
                    val infoLocals = composer.p()
                    val infoMaterialized = ComposedModifierKt.c(composer, infoModifier)
                    if (composer.j() == null) {
                        ComposablesKt.b()
                    }
                    composer.E()
                    if (composer.f()) composer.F(factory) else composer.q()
                    Updater.b(composer, infoPolicy, setPolicy)
                    Updater.b(composer, infoLocals, setLocals)
                    if (composer.f() || composer.z() != infoHash) {
                        ComposerHelper.updateComposerNode(infoHash, composer, infoHash, setHash)
                    }
                    Updater.b(composer, infoMaterialized, setModifier)

                    // Title row
                    val centerVertically = Alignment.Companion.j
                    val titlePolicy = RowKt.a(rowArrangement, centerVertically, composer, 0)
                    val titleHash = composer.m().hashCode()
                    val titleLocals = composer.p()
                    val titleModifier = ComposedModifierKt.c(composer, base)
                    if (composer.j() == null) {
                        ComposablesKt.b()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(factory)
                    } else composer.q()
                    Updater.b(composer, titlePolicy, setPolicy)
                    Updater.b(composer, titleLocals, setLocals)
                    if (composer.f() || composer.z() != titleHash)
                        ComposerHelper.updateComposerNode(titleHash, composer, titleHash, setHash)
                    Updater.b(composer, titleModifier, setModifier)
                    // The title text comes from the plan type's string resource, at size 18, in
                    // the tint color.
                    androidx.compose.material3.TextKt.b(
                        StringResources_androidKt.a(types.titleRes, composer), SizeKt.w(base, 2), tint, null,
                        TextUnitKt.d(18), null, FontWeight.g, null, 0L,
                        null, null, 0L, 0, false, 1, 0, null, composer, 1597488, 24576, 245672
                    )
                    composer.t()

                    // Optional subtitle row
                    val subtitle = text
                    // The subtitle row appears only when text is non-null. Each branch calls
                    // composer.O with its own key and closes with composer.I(), so both branches
                    // leave the calls paired.
                    if (subtitle != null) {
                        composer.O(747953798)
                        val subtitlePolicy = RowKt.a(rowArrangement, centerVertically, composer, 0)
                        val subtitleHash = composer.m().hashCode()
                        val subtitleLocals = composer.p()
                        val subtitleModifier = ComposedModifierKt.c(composer, base)
                        if (composer.j() == null) {
                            ComposablesKt.b()
                        }
                        composer.E()
                        if (composer.f()) composer.F(factory) else composer.q()
                        Updater.b(composer, subtitlePolicy, setPolicy)
                        Updater.b(composer, subtitleLocals, setLocals)
                        if (composer.f() || composer.z() != subtitleHash)
                            ComposerHelper.updateComposerNode(subtitleHash, composer, subtitleHash, setHash)
                        Updater.b(composer, subtitleModifier, setModifier)
                        androidx.compose.material3.TextKt.b(
                            subtitle, SizeKt.w(PaddingKt.j(base, 0f, 2f, 0f, 0f, 13), 2), tint, null,
                            TextUnitKt.d(14), null, FontWeight.g, null, 0L,
                            null, null, 0L, 0, false, 1, 0, null, composer, 1597488, 24576, 245672
                        )
                        composer.t()
                        composer.I()
                    } else {
                        composer.O(1712171398)
                        composer.I()
                    }
                    // Ends the plan column. The title row and the subtitle row were already ended
                    // by their own composer.t() calls.
                    composer.t()

                    // Price column
                    val pricePolicy = ColumnKt.a(columnArrangement, Alignment.Companion.o, composer, 54)
                    val priceHash = composer.m().hashCode()
                    val priceLocals = composer.p()
                    val priceModifier = ComposedModifierKt.c(composer, base)
                    if (composer.j() == null) {
                        ComposablesKt.b()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(factory)
                    } else composer.q()
                    Updater.b(composer, pricePolicy, setPolicy)
                    Updater.b(composer, priceLocals, setLocals)
                    if (composer.f() || composer.z() != priceHash)
                        ComposerHelper.updateComposerNode(priceHash, composer, priceHash, setHash)
                    Updater.b(composer, priceModifier, setModifier)
                    // The price text is drawn at size 20 in the tint color, and unlike the other
                    // texts it gets no modifier.
                    androidx.compose.material3.TextKt.b(
                        priceText, null, tint, null,
                        TextUnitKt.d(20), null, FontWeight.g, null, 0L, null,
                        null, 0L, 0, false, 1, 0, null, composer, 1597440, 24576, 245674
                    )

                    // The savings label needs both a size above zero and a non-null savings
                    // resource on the plan type. A zero or negative size shows nothing.
                    if (size > 0) {
                        composer.O(-768332949)
                        val savingsRes = types.savingsLabelRes
                        if (savingsRes == null) {
                            composer.O(1951482358)
                            composer.I()
                        } else {
                            composer.O(1951482359)
                            // The resource is formatted with size followed by a percent sign; for
                            // example, size 20 gives "20%".
                            val savings = StringResources_androidKt.b(savingsRes.toInt(), arrayOf<Any>("$size%"), composer)
                            // The savings label uses a fixed theme color instead of tint, at size
                            // 12.
                            androidx.compose.material3.TextKt.b(
                                savings, null, ColorResources_androidKt.a(
                                    R.color.black_app_theme_80_text, composer
                                ), null, TextUnitKt.d(12), null, FontWeight.h, null,
                                0L, null, null, 0L, 0, false, 1, 0, null, composer, 1597440, 24576, 245674
                            )
                            composer.I()
                        }
                        // Closes the size-above-zero group; the inner group for the savings
                        // resource was already closed in its own branch.
                        composer.I()
                    } else {
                        composer.O(1951892303)
                        composer.I()
                    }
                    // The first composer.t() ends the price column, and the second ends the outer
                    // row.
                    composer.t()
                    composer.t()
                } else composer.G()

            }
        }
        // Every kind returns Unit, including the branches that only call composer.G().
        return Unit
    }
}
