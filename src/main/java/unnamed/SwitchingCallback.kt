/*
 * Packs three unrelated callbacks into one Function1, with the branch chosen by kind and five
 * untyped fields whose meaning changes per branch. Kind 0 copies the text field value, IME options
 * and two callbacks into a LegacyTextInputMethodRequest. Kind 1 sums the main-axis sizes of
 * prefetched items and fires a completion callback once a counter reaches the anchor count. Every
 * other kind draws a text cursor into a ContentDrawScope. Each value must sit in the slot its
 * branch reads, or invoke throws a ClassCastException.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref

// Shared callback; kind selects the behaviour and how the captured values are read.
class SwitchingCallback : Function1<Any?, Unit> {
    /**
     * Fixed per instance: 3 from the cursor constructor, 1 from the prefetch constructor, and
     * chosen by the caller in the general one.
     */
    val kind: Int
    /**
     * Holds the input adapter for kind 0, the shared anchor counter for kind 1 and the
     * CursorAnimationState for the cursor branch.
     */
    val shadowPopupState: Any?
    val artArrayPaddingAmount: Any?
    val value: Any?
    val artGapIterator: Any?
    val artItemIndices: Any?

    // Cursor drawing (kind 3)
    constructor(
        cursorAnimation: CursorAnimationState?,
        offsetMapping: OffsetMapping?,
        textFieldValue: TextFieldValue?,
        textFieldState: LegacyTextFieldState?,
        cursorBrush: Brush?,
    ) {
        kind = 3
        shadowPopupState = cursorAnimation
        artArrayPaddingAmount = offsetMapping
        value = textFieldValue
        artGapIterator = textFieldState
        artItemIndices = cursorBrush
    }

    /**
     * The caller supplies kind. Kind 0 expects value as TextFieldValue, shadowPopupState as
     * AndroidLegacyPlatformTextInputServiceAdapter, artArrayPaddingAmount as ImeOptions and
     * artGapIterator as EditCommandHandler. Any other
     * kind runs the cursor branch and needs the cursor constructor's types.
     */
    constructor(
        value: Any?,
        shadowPopupState: Any?,
        artArrayPaddingAmount: Any?,
        artGapIterator: Function<*>?,
        artItemIndices: Function<*>?,
        kind: Int,
    ) {
        // The slots are stored as given with no check against kind, so a mismatch shows up only
        // when invoke casts them.
        this.kind = kind
        this.value = value
        this.shadowPopupState = shadowPopupState
        this.artArrayPaddingAmount = artArrayPaddingAmount
        this.artGapIterator = artGapIterator
        this.artItemIndices = artItemIndices
    }

    // Prefetch size collection (kind 1)
    constructor(
        widths: ArrayList<Int>?,
        anchorCount: Ref.IntRef?,
        anchorCache: List<*>?,
        onPrefetched: Function1<*, *>?,
        index: Int,
        measureResult: LazyGridMeasureResult?,
    ) {
        // The last two slots are filled crosswise, with the callback in artItemIndices and the
        // measure result in artGapIterator, matching the slots kind 1 reads.
        kind = 1
        value = widths
        shadowPopupState = anchorCount
        artArrayPaddingAmount = anchorCache
        artItemIndices = onPrefetched
        artGapIterator = measureResult
    }

    /**
     * The input type depends on kind: a LegacyTextInputMethodRequest, a PrefetchResultScope or a
     * ContentDrawScope; the suppression covers the unchecked casts to Function1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        // Every kind other than 0 and 1 draws the cursor, not only kind 3.
        when (this.kind) {
            0 -> {
                val textFieldValue = this.value as TextFieldValue?
                val adapter: LegacyPlatformTextInputServiceAdapter =
                    this.shadowPopupState as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = this.artArrayPaddingAmount as ImeOptions?
                val onEditCommand = this.artGapIterator as EditCommandHandler?
                val onImeAction = this.artItemIndices as Function1<Any?, Unit>?
                val request = input as LegacyTextInputMethodRequest
                // When the adapter's node is null, request fields e, f and g become null, while
                // the other four are still copied from the captured values.
                val node = adapter.a
                request.h = textFieldValue
                request.i = imeOptions
                request.c = onEditCommand
                request.d = onImeAction
                request.e = node?.p
                request.f = node?.q
                request.g =
                    if (node != null) {
                        // Reads composition local s through the node and casts it to
                        // ViewConfiguration.
                        CompositionLocalConsumerModifierNodeKt.a(node, CompositionLocalsKt.s) as ViewConfiguration?
                    } else {
                        null
                    }
            }
            1 -> {
                val widths = this.value as MutableList<Int>?
                val anchorCount = this.shadowPopupState as Ref.IntRef
                val anchorCache = this.artArrayPaddingAmount as List<*>
                val onPrefetched = this.artItemIndices as Function1<Any?, Any?>?
                val measureResult = this.artGapIterator as LazyGridMeasureResult
                val ainvoke = input as LazyLayoutPrefetchState.PrefetchResultScope
                // There is one packed size per prefetched placeable; with a count of zero the sum
                // stays 0, and 0 is still appended.
                val count = ainvoke.b()
                var add = 0
                for (index in 0 until count) {
                    // Sum the main-axis size of every prefetched placeable
                    add +=
                        (
                            if (measureResult.q == Orientation.Vertical) {
                                // For a packed size with high half 100 and low half 200, a
                                // vertical grid adds 200 and a horizontal one adds 100.
                                ainvoke.a(index) and 0xffffffffL
                            } else {
                                ainvoke.a(index) shr 32
                            }
                        ).toInt()
                }
                // The list persists across calls on this instance, so each call appends one total,
                // in call order.
                if (widths != null) widths.add(add)
                // The callback fires on a call that finds the counter already equal to the cache
                // size, and the counter then stays put. Starting at 0 with three anchors, calls
                // one to three raise it to 3, the fourth fires onPrefetched, and every later call
                // fires it again.
                if (anchorCount.element == anchorCache.size) {
                    if (onPrefetched != null && widths != null) {
                        onPrefetched.invoke(
                            LazyGridPrefetchResultScopeImpl(widths),
                        )
                    }
                } else {
                    anchorCount.element++
                }
            }
            else -> {
                val cursorAnimation = this.shadowPopupState as CursorAnimationState
                val offsetMapping = this.artArrayPaddingAmount as OffsetMapping
                val state = this.value as TextFieldValue
                val textFieldState = this.artGapIterator as LegacyTextFieldState
                val cursorBrush = this.artItemIndices as Brush
                val drawBehind = input as ContentDrawScope
                // d2 runs on every draw before the alpha check, so it runs even while the cursor
                // is hidden.
                drawBehind.d2()
                val cursorAlpha = (cursorAnimation.c as SnapshotMutableFloatStateImpl).a()
                // At zero alpha nothing else is drawn.
                if (cursorAlpha != 0.0f) {
                    // Takes the high 32 bits of state.b as the offset and maps it through
                    // offsetMapping before asking for its bounds.
                    val selectionEnd = offsetMapping.b((state.b shr 32).toInt())
                    val proxy = textFieldState.d()
                    val bounds =
                        if (proxy != null) {
                            proxy.a.c(selectionEnd)
                        } else {
                            // With no layout proxy the bounds collapse to an empty rect at the
                            // origin, so the clamp below puts the line at x = strokeWidth / 2.
                            Rect(0.0f, 0.0f, 0.0f, 0.0f)
                        }
                    // Floors the result of L1 on 2.0 and raises it to at least 1, so 2.6 gives 2
                    // and 0.4 gives 1.
                    val strokeWidth =
                        kotlin.math
                            .floor(drawBehind.L1(0.0f + 2.0f))
                            .coerceAtLeast(1.0f)
                    // Keep the cursor line fully inside the drawing area
                    val left = (bounds.a + strokeWidth / 2.0f).coerceAtMost(
                        Float.fromBits((drawBehind.d() shr 32).toInt()) - strokeWidth / 2.0f,
                    ).coerceAtLeast(strokeWidth / 2.0f)
                    // An odd width centred on a half pixel and an even width on a whole pixel both
                    // cover whole pixels: width 3 at left 10.7 centres on 10.5 and spans 9 to 12,
                    // while width 2 rounds to 11 and spans 10 to 12.
                    val center =
                        if (strokeWidth.toInt() % 2 == 1) {
                            kotlin.math.floor(left) + 0.5f
                        } else {
                            Math.rint(left.toDouble()).toFloat()
                        }
                    // Offsets are packed as x in the high and y in the low 32 bits
                    val offset =
                        (center.toRawBits().toLong() shl 32) or (bounds.b.toRawBits().toLong() and 0xffffffffL)
                    // Together with offset, this makes a vertical line at x = center, running from
                    // bounds.b to bounds.d.
                    val end =
                        (center.toRawBits().toLong() shl 32) or (bounds.d.toRawBits().toLong() and 0xffffffffL)
                    // The captured brush, both packed points, the stroke width and cursorAlpha are
                    // all passed in this one call.
                    DrawScope.S(
                        drawBehind,
                        cursorBrush,
                        offset,
                        end,
                        strokeWidth,
                        cursorAlpha,
                        432,
                    )
                }
            }
        }
    }
}
