/*
 * Packs five unrelated callbacks into one Function1 class and selects among them with kind. Each
 * branch casts first, second and the argument p1 to the types that branch expects and reads value.
 * The types stored at construction must match kind, or the casts throw ClassCastException. Kind 0
 * draws a bitmap inside a transform, 1 adds items to a staggered grid, 2 steps a scroll animation,
 * 3 places a Placeable, and any other kind advances an UpdatableAnimationState.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt
import com.daltedex.stepup.activities.ui.chat.`KlipyPickerSheetKt$KlipyGrid$lambda$7$1$0$$inlined$itemsIndexed$default$2`
import com.daltedex.stepup.activities.ui.chat.`KlipyPickerSheetKt$KlipyGrid$lambda$7$1$0$$inlined$itemsIndexed$default$3`
import com.daltedex.stepup.activities.ui.chat.`KlipyPickerSheetKt$KlipyGrid$lambda$7$1$0$$inlined$itemsIndexed$default$4`
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

class ScopedActionLambda : Function1<Any?, Unit> {
    /**
     * 0 to 3 select their own branches; any other value takes the else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Used as the translation in kind 0, passed to grid content in 1, as the signed limit in 2,
     * through measureScope.z0 in 3, and as the time divisor otherwise.
     */
    @JvmField
    val value: Float

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(placeable: Placeable, measureScope: MeasureScope, value: Float) {
        // This constructor always builds the placement action.
        kind = 3
        first = placeable
        second = measureScope
        this.value = value
    }

    constructor(value: Float, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.first = first
        this.second = second
    }

    /**
     * second holds a function here; kind 1 treats it as the item callback and the else branch as a
     * Function1<Float, Unit>.
     */
    constructor(first: Any?, value: Float, function: Function1<*, *>, kind: Int) {
        this.kind = kind
        this.first = first
        this.value = value
        second = function
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val bitmap = this.first as ImageBitmap
                val imageFilter = this.second as BlendModeColorFilter
                val scopedAction = p1 as ContentDrawScope
                run {

                scopedAction.d2()
                val nameLambda = scopedAction.N1()
                val long = nameLambda.d()
                nameLambda.a().m()
                // The finally block runs drawSolidColor with the value read before the transform,
                // even when drawing throws.
                try {
                    val transform = nameLambda.a
                    /* translate(left = value) */ transform.f(value, 0.0F)
                    /* rotate(degrees = 45f) */ transform.d(45.0F, 0L)
                    DrawScope.Q(scopedAction, bitmap, 0L, 0.0F, imageFilter, 0, 46)
                } finally {
                    ComposeHelpersKt.drawSolidColor(nameLambda, long)
                }
                }
            }

            1 -> {
                val items = this.first as List<*>
                val callback = this.second as Function1<*, *>
                val gridScope = p1 as LazyStaggeredGridScope
                KlipyPickerSheetKt.itemList
                val indexedLambda = TwoArgLambda(18)
                // All three wrappers capture items; only the content wrapper also gets value and
                // callback.
                val size = items.size
                val listLambda =
                    `KlipyPickerSheetKt$KlipyGrid$lambda$7$1$0$$inlined$itemsIndexed$default$2`(items)
                val keyedLambda =
                    `KlipyPickerSheetKt$KlipyGrid$lambda$7$1$0$$inlined$itemsIndexed$default$3`(indexedLambda, items)
                val contentLambda =
                    `KlipyPickerSheetKt$KlipyGrid$lambda$7$1$0$$inlined$itemsIndexed$default$4`(items, value, callback)
                gridScope.c(size, listLambda, keyedLambda, ComposableLambdaImpl(contentLambda, true, -1466459515))
            }

            2 -> {
                val anchorNameLambda = this.first as Ref.FloatRef
                val animatable = this.second as LazyLayoutScrollScope
                val animationScope = p1 as AnimationScope
                val uLimit = value

                run {

                // Clamp the animated value to the limit on the side of its sign
                val andClear = if (uLimit > 0.0F) {
                    Math.min(
                        (animationScope.e.value as Number).toFloat(),
                        uLimit
                    )
                } else if (uLimit < 0.0F) {
                    Math.max(
                        (animationScope.e.value as Number).toFloat(),
                        uLimit
                    )
                } else {
                    0.0F
                }
                // The element is the total already applied, so this is only the new step: with 60
                // applied and a target of 100 it is 40.
                val fReason = andClear - anchorNameLambda.element
                val gFuture = animatable.e(fReason)
                // animationScope.a() runs when the scroll consumed something other than the
                // requested step or the value was clamped.
                if (fReason != gFuture || andClear != (animationScope.e.value as Number).toFloat()) {
                    animationScope.a()
                }
                // The requested step is added, not the consumed one, so the element always equals
                // the last clamped target.
                anchorNameLambda.element += fReason
                }
            }

            3 -> {
                val placeable = this.first as Placeable
                val placementScope = this.second as MeasureScope
                val nameLambda = p1 as Placeable.PlacementScope
                // placeable, measureScope.z0(value) and 0 are handed to PlacementScope.h.
                Placeable.PlacementScope.h(nameLambda, placeable, placementScope.z0(value), 0)
            }

            else -> {
                val animatableCache = this.first as UpdatableAnimationState
                val flowCollector = this.second as Function1<Float, Unit>
                val longValue = (p1 as Long)

                run {

                // Long.MIN_VALUE means no frame has been seen yet, so the first frame uses its own
                // time and its elapsed time is 0.
                val lazyTypeDiscriminator = if (animatableCache.b == Long.MIN_VALUE) {
                    animatableCache.b = longValue
                    longValue
                } else {
                    animatableCache.b
                }
                // This vector holds the value before this frame.
                val animationVector1D = AnimationVector1D(animatableCache.e)
                val delegate = UpdatableAnimationState.f
                // With a zero divisor, the time comes from a.c instead of dividing by zero.
                val nextTime = if (value == 0.0F) {
                    animatableCache.a.c(
                        AnimationVector1D(animatableCache.e),
                        delegate,
                        animatableCache.c
                    )
                } else {
                    ((longValue - lazyTypeDiscriminator) / value).roundToLong()
                }
                val inputStream =
                    animatableCache.a.g(nextTime, animationVector1D, delegate, animatableCache.c) as AnimationVector1D
                val bitmap = inputStream.a
                animatableCache.c =
                    animatableCache.a.f(nextTime, animationVector1D, delegate, animatableCache.c) as AnimationVector1D
                // The next frame measures its elapsed time from this one.
                animatableCache.b = longValue
                // Example: e of 50 moving to 30 sends 20 to flowCollector, the amount this frame
                // moved.
                val floatValue = animatableCache.e - bitmap
                animatableCache.e = bitmap
                flowCollector.invoke(floatValue)
                }
            }
        }
    }
}
