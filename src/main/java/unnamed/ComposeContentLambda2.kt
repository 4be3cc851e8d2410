/*
 * Bundles three different composable bodies behind one two-argument function object, and the
 * integer lambdaKind set at construction picks which body runs. The first constructor always sets
 * kind 1 and stores two State objects and an offset. The second constructor takes the kind
 * explicitly, so kind 0 and every other value come only from it. On invoke, subject and secondary
 * are cast back to the types the chosen branch needs, and dimension is passed on as a float. Kind
 * 1 builds a layout node step by step around a tooltip bubble, while the other kinds delegate to a
 * single call.
 */
package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material3.TimePickerKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.node.ComposeUiNode
import com.daltedex.stepup.activities.ui.chat.KlipyGridItemCell
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.recap.sharing.SharingGalleryTooltipBubble
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Intrinsics

class ComposeContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 renders a grid cell, 1 the layered tooltip box, and any
     * other value the time picker call.
     */
    val lambdaKind: Int
    /**
     * Held as Any? and cast only inside invoke, so a value of the wrong type is accepted here and
     * fails later with ClassCastException when the lambda is invoked.
     */
    val subject: Any?
    val secondary: Any?
    val dimension: Float

    constructor(
        action: State<*>,
        showAction: State<*>,
        topOffset: Float
    ) {
        lambdaKind = 1
        subject = action
        secondary = showAction
        dimension = topOffset
    }

    /**
     * Kind 1 reads secondary as a State, which this Function-typed parameter cannot supply, so
     * kind 1 instances must come from the first constructor.
     */
    constructor(
        subject: Any?,
        dimension: Float,
        secondary: Function<*>,
        changed: Int,
        lambdaKind: Int,
    ) {
        this.lambdaKind = lambdaKind
        this.subject = subject
        this.dimension = dimension
        this.secondary = secondary
    }

    /**
     * composerArg must be a Composer in every branch, while changedArg is read only by kind 1,
     * where it must be an Int; every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (lambdaKind) {
            0 -> {
                val item = subject as KlipyGridItem
                val onItemClick = secondary as Function1<KlipyGridItem, Unit>
                // changedArg is not consulted in this branch; the item, the stored dimension and
                // the click callback go straight to the cell.
                KlipyGridItemCell(
                    item,
                    dimension,
                    onItemClick,
                    composerArg as Composer,
                    RecomposeScopeImplKt.a(9)
                )
                return Unit
            }
            1 -> {
                val action = subject as State<*>
                val showAction = secondary as State<*>
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                // The low bits of the changed Int decide whether the body runs; when the check
                // fails, composer.G() is the only call and the branch still returns Unit.
                if (!composer.r(intValue and 1, intValue and 3 != 2)) {
                    composer.G()
                } else {
                    // Remember the graphics layer block while both states stay unchanged
                    val invalid = composer.N(action) or composer.N(showAction)
                    var layerBlock = composer.z()
                    // A new ComposeContentLambda1 of kind 1 is built when either state reports a
                    // change or the value read equals Composer.Companion.a; otherwise the block
                    // read from the composer is reused as is.
                    if (invalid || layerBlock == Composer.Companion.a) {
                        layerBlock = ComposeContentLambda1(action, showAction, 1)
                        composer.s(layerBlock)
                    }
                    // The block must have the Function1 shape for this cast to succeed, and it is
                    // attached to a bare Modifier, so the box carries no other modifiers.
                    val menuContentAlpha = GraphicsLayerModifierKt.a(
                        Modifier.Companion.a,
                        layerBlock as Function1<Any?, Unit>,
                    )
                    val rememberBox = BoxKt.c(Alignment.Companion.a, false)
                    val hashCodeForGroup = composer.m().hashCode()
                    val currentCompositionLocalMap = composer.p()
                    val materializeModifier = ComposedModifierKt.c(composer, menuContentAlpha)
                    val constructor: Function0<ComposeUiNode> = ComposeUiNode.Companion.b
                    val applier = composer.j()
                    // A missing applier ends composition with a NullPointerException right after
                    // ComposablesKt.b is called.
                    if (applier == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    // composer.f() chooses between passing the ComposeUiNode.Companion.b
                    // constructor to F and calling q; the Updater calls that follow run in both
                    // cases.
                    if (composer.f()) {
                        composer.F(constructor)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, rememberBox, ComposeUiNode.Companion.f)
                    Updater.b(composer, currentCompositionLocalMap, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The key-hash setter runs on the f() path or whenever the value read from the
                    // composer differs from hashCodeForGroup.
                    if (composer.f() || !Intrinsics.c(composer.z(), hashCodeForGroup)) {
                        ComposerHelpers.setCompositeKeyHash(
                            hashCodeForGroup,
                            composer,
                            hashCodeForGroup,
                            setCompositeKeyHash
                        )
                    }
                    Updater.b(composer, materializeModifier, ComposeUiNode.Companion.d)
                    // The bubble receives dimension, which the first constructor fills from
                    // topOffset, together with a changed value of 0.
                    SharingGalleryTooltipBubble(dimension, composer, 0)
                    // composer.t() comes after the bubble and ends the sequence that began with
                    // composer.E().
                    composer.t()
                }
                return Unit
            }
            else -> {
                val timeInput = subject as Modifier
                val content = secondary as ComposableLambdaImpl
                // Every kind other than 0 and 1 lands here, so kinds 2 and -1 behave the same,
                // passing subject as a Modifier and secondary as the content lambda.
                TimePickerKt.a(
                    timeInput,
                    dimension,
                    content,
                    composerArg as Composer,
                    RecomposeScopeImplKt.a(433)
                )
                return Unit
            }
        }
    }
}
