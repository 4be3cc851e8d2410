/*
 * Acts as a one-argument function whose behavior is picked by kind, casting primary, secondary and
 * the argument to the types that kind expects and using offset as an index, count or limit. Kind 0
 * builds and returns a number picker for goal values. Kind 1 refreshes a history view model after
 * an optional confirmation. Kind 2 writes a string into a text buffer and moves the cursor. Kind 3
 * runs a prefetch block, kind 4 walks a packed map of a recompose scope, and any other kind places
 * a child at a scroll offset. Every kind but 0 returns Unit.
 */
package unnamed

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListPrefetchResultScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.b
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.collection.ScopeMap
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextRange
import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.FirstRunGoalActivity
import com.daltedex.stepup.fragments.history.HistoryFragment
import com.daltedex.stepup.utlities.AppUtils

class PickerAndScopeHandler(
    val primary: Any?,
    val offset: Int,
    val secondary: Any,
    val kind: Int,
) : (Any?) -> Any?
{
    /**
     * Takes secondary before offset but sets the same fields.
     */
    constructor(primary: Any?, secondary: Any, offset: Int, kind: Int) : this(primary, offset, secondary, kind)

    override fun invoke(p1: Any?): Any?
    {
        when (kind)
        {
            0 ->
            {
                val range = primary as IntProgression
                val activity = secondary as FirstRunGoalActivity
                val context = p1 as Context

                val picker = NumberPicker(ContextThemeWrapper(context, R.style.NumberPickerTextStyle)).apply {
                    // Each value of the range becomes one display string, so the picker index
                    // selects a position in the range, not the number itself.
                    val displayValues = range.map { AppUtils.formatNumber(it) }.toTypedArray()

                    displayedValues = displayValues
                    // Use 0-based indexing
                    minValue = 0
                    maxValue = displayValues.size - 1

                    // offset is an index into the range. For example, 1000..20000 step 1000 has 20
                    // entries, so maxValue is 19, and offset 4 selects 5000.
                    value = offset

                    scaleX = 1.2f
                    scaleY = 1.2f
                    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                    setOnValueChangedListener(GoalPickerValueListener(activity))
                }

                return picker
            }

            1 ->
            {
                val activity = primary as FragmentActivity
                val fragmentInstance = secondary as HistoryFragment
                // Only true runs the confirmation; false or null skip it, yet the refresh below
                // runs in every case.
                val confirmed = p1 as Boolean?

                if (confirmed == true) {
                    AppUtils.handleConfirmation(activity)
                }

                fragmentInstance.viewModel.refresh(offset)
            }

            2 ->
            {
                val value = primary as String
                @Suppress("UNCHECKED_CAST")
                val list = secondary as List<Nothing>
                val builder = p1 as TextFieldBuffer

                // A TextRange packs its start into the high and its end into the low 32 bits
                val panelSelection = builder.f
                // Both branches pass the same start, end and value to b. They differ only in which
                // range they read: builder.f when it is non-null, otherwise builder.e.
                if (panelSelection != null) {
                    val start = (panelSelection.a shr 32).toInt()
                    b(builder, start, (panelSelection.a and 0xffffffffL).toInt(), value)
                    if (value.isNotEmpty()) builder.e(start, start + value.length, list)
                } else {
                    val currentTextRange = builder.e
                    val start = (currentTextRange.a shr 32).toInt()
                    b(builder, start, (currentTextRange.a and 0xffffffffL).toInt(), value)
                    if (value.isNotEmpty()) builder.e(start, start + value.length, list)
                }

                val baseTextRange = builder.e
                val baseStart = (baseTextRange.a shr 32).toInt()
                // The cursor is built from the start of builder.e, read after the edit. A positive
                // offset gives baseStart + offset - 1; otherwise it gives baseStart + offset -
                // value.length, clamped to 0 through the length of builder.c. Example: with
                // baseStart 5, offset 3 gives 7, and offset 0 with a 2-character value gives 3.
                val newCursor = when {
                    offset > 0 -> baseStart + offset - 1
                    else -> baseStart + offset - value.length
                }.coerceIn(0, builder.c.length)
                builder.g(TextRange(newCursor, newCursor))
            }

            3 ->
            {
                @Suppress("UNCHECKED_CAST")
                val nestedBlock = primary as (LazyListPrefetchResultScopeImpl.() -> Unit)?
                val measureResult = secondary as LazyListMeasureResult

                val prefetchScope = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                // A null block does nothing. Otherwise a(index) is called for each index below
                // b(), and then the block runs on a new LazyListPrefetchResultScopeImpl.
                nestedBlock?.let {
                    repeat(prefetchScope.b()) { index ->
                        if (measureResult.p == Orientation.Vertical) {
                            prefetchScope.a(index)
                        } else {
                            prefetchScope.a(index)
                        }
                    }
                    LazyListPrefetchResultScopeImpl().it()
                }
            }

            4 ->
            {
                val scope = primary as RecomposeScopeImpl
                @Suppress("UNCHECKED_CAST")
                val trackedScopes = secondary as MutableObjectIntMap<Any>

                val composition = p1 as Composition
                // Work goes on only if scope.e equals offset, the map equals scope.f and the
                // composition is a CompositionImpl; otherwise Unit is returned at once.
                if (scope.e != offset) return Unit
                val trackedScopesFromMap = trackedScopes
                if (trackedScopesFromMap != scope.f) return Unit
                if (composition !is CompositionImpl) return Unit
                val uiGraphic = trackedScopesFromMap.a
                // Each long in a holds 8 bytes. The loop visits the first size - 1 longs, and
                // fewer than 2 longs leaves nothing to scan.
                val contentGroupLastOne = uiGraphic.size - 2
                if (contentGroupLastOne < 0) return Unit
                for (linearLowerBoundTarget in 0..contentGroupLastOne) {
                    var packedImmediateContent = uiGraphic[linearLowerBoundTarget]
                    // Longs for which this masked value equals the mask are skipped whole.
                    if (
                        packedImmediateContent.inv() shl 7 and packedImmediateContent and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L
                    ) {
                        // Gives 8 before the last visited long and 7 at it. Below the last index,
                        // the difference is negative, its inv is non-negative, and ushr 31 gives
                        // 0. At the last index, inv is -1, and ushr 31 gives 1.
                        val controlDepth = 8 - ((linearLowerBoundTarget - contentGroupLastOne).inv() ushr 31)
                        var caseIndex = 0
                        while (caseIndex < controlDepth) {
                            // Bytes are read lowest first. A byte below 128 marks a slot numbered
                            // long index times 8 plus byte position, so long 2, byte 3 gives slot
                            // 19, used to index both b and c.
                            if (packedImmediateContent and 0xFFL < 128L) {
                                val depthLeft = (linearLowerBoundTarget shl 3) + caseIndex
                                val uiGraphic2 = trackedScopesFromMap.b[depthLeft]
                                val localScopes = trackedScopesFromMap.c[depthLeft]
                                // Slots whose c value equals offset are left alone. The others go
                                // through ScopeMap.c with this scope and are then passed to g.
                                if (localScopes != offset) {
                                    val observations = composition.g
                                    ScopeMap.c(observations, uiGraphic2, scope)
                                    // A DerivedState key gets extra steps: ScopeMap.d on
                                    // composition.j unless observations.c returns true, and l on
                                    // scope.g when that is non-null.
                                    if (uiGraphic2 is DerivedState<*>) {
                                        @Suppress("UNCHECKED_CAST")
                                        val indirects =
                                            uiGraphic2 as androidx.compose.runtime.DerivedState<Any>
                                        if (!observations.c(indirects)) {
                                            ScopeMap.d(composition.j, indirects)
                                        }
                                        val craneLiftTrackedScopesFromMap = scope.g
                                        craneLiftTrackedScopesFromMap?.l(indirects)
                                    }
                                    trackedScopesFromMap.g(depthLeft)
                                }
                            }
                            packedImmediateContent = packedImmediateContent shr 8
                            caseIndex++
                        }
                        if (controlDepth != 8) break
                    }
                    if (linearLowerBoundTarget == contentGroupLastOne) break
                }
                return Unit
            }

            else ->
            {
                val node = primary as ScrollNode
                val placeable = secondary as Placeable
                val uiGraphic = p1 as Placeable.PlacementScope
                // Negative scroll values are treated as 0.
                val scroll = (node.o.a as SnapshotMutableIntStateImpl).f().coerceAtLeast(0)

                // The child is placed at the negated scroll value, limited to the given offset
                val scroll2 = -(if (scroll <= offset) scroll else offset)
                // Example: scroll 150 with offset 100 gives -100, while scroll 40 gives -40. When
                // node.p is true, the child moves along y; otherwise it moves along x.
                val xOffset = if (node.p) 0 else scroll2
                val yOffset = if (node.p) scroll2 else 0
                // a stays true for the m call and is reset right after it.
                uiGraphic.a = true
                Placeable.PlacementScope.m(
                    uiGraphic,
                    placeable,
                    xOffset,
                    yOffset,
                    null,
                    12
                )
                uiGraphic.a = false
            }
        }
        return Unit
    }
}
