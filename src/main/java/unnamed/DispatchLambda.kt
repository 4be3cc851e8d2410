/*
 * Packs many unrelated one-argument callbacks into one class, choosing the body by the integer
 * type fixed at construction together with a captured delegate. invoke casts the delegate and the
 * argument to whatever its branch expects, so a mismatched pair fails with ClassCastException.
 * Branches that produce a value return it directly, and the rest fall through to Unit. Type 5 has
 * no branch, so type 5, type 12 and any other unlisted value run the mutex branch.
 */
package unnamed

import android.graphics.drawable.Drawable

import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.content.MediaType
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerModifierKt
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidCanvas_androidKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Observer

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.SyncWearablesBottomSheet
import com.daltedex.stepup.fragments.StatsFragment
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.FriendInteraction

import java.time.YearMonth

import kotlinx.coroutines.sync.MutexImpl
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

// Each [type] selects a different lambda body that works on the captured [delegate].
class DispatchLambda(val delegate: Any, val type: Int) : Function1<Any?, Any?> {

    /**
     * This constructor fixes type 12, which reaches the else branch and calls d(null) on the
     * mutex.
     */
    constructor(mutex: MutexImpl, owner: MutexImpl.CancellableContinuationWithOwner) : this(mutex, 12)

    override fun invoke(p1: Any?): Any? {
        when (this.type) {
            0 -> {
                val observer = (delegate as Observer<Any>)
                val single = p1 as SingleEvent<Any>?
                if (single != null) {
                    var content: Any? = null
                    // The event is marked handled before delivery, so a replay or a second
                    // observer gets nothing. An event that is already handled, or one with null
                    // content, is skipped.
                    if (!single.hasBeenHandled) {
                        single.hasBeenHandled = true
                        content = single.content
                    }
                    if (content != null) {
                        observer.onChanged(content)
                    }
                }
            }

            1 -> {
                val scatterSet = delegate as MutableScatterSet<Any?>
                if (p1 is StateObjectImpl) {
                    // A StateObjectImpl gets i(4) before it is added to the set. Any other value
                    // is added as is.
                    p1.i(4)
                }
                scatterSet.d(p1)
            }

            2 -> {
                val statsFragment = delegate as StatsFragment
                val interaction = p1 as FriendInteraction
                // Nothing happens when the fragment has no listener.
                statsFragment.listener?.onFriendInteraction(interaction)
            }

            3 -> {
                val minMonth = delegate as YearMonth
                val currentMonth = p1 as YearMonth
                val previousMonth = currentMonth.minusMonths(1)
                // Stepping back stops at minMonth. When currentMonth equals minMonth, the previous
                // month is earlier, so null is returned.
                if (previousMonth < minMonth) {
                    return null
                }
                return previousMonth
            }

            4 -> {
                val invoke = delegate as androidx.compose.foundation.layout.g
                val owner = p1 as AnimationScope<*, *>
                val targetState =
                    (owner.e as SnapshotMutableStateImpl<*>).value
                // The state value read through e and the float component of the AnimationVector1D
                // in f are passed together to the delegate.
                invoke.invoke(targetState, (owner.f as AnimationVector1D).a)
            }

            6 -> {
                val drawable = delegate as Drawable
                val drawScope = p1 as DrawScope
                val androidCanvas = drawScope.N1().a()
                // The Long from drawScope.d() is split into its high and low 32 bits, and each
                // half is reinterpreted as a float and truncated: 100.7 and 50.2 give right 100
                // and bottom 50.
                drawable.setBounds(
                    0,
                    0,
                    java.lang.Float.intBitsToFloat((drawScope.d() shr 32).toInt()).toInt(),
                    java.lang.Float.intBitsToFloat((drawScope.d() and 4294967295L).toInt()).toInt()
                )
                drawable.draw(AndroidCanvas_androidKt.b(androidCanvas))
            }

            7 -> {
                val scope = delegate as TextContextMenuBuilderScope
                val block = p1 as Function1<TextContextMenuBuilderScope, Unit>
                // Runs the builder block with the captured scope as its argument.
                block.invoke(scope)
            }

            8 -> {
                val node = delegate as TextFieldCoreModifierNode
                val srcCoordinates = p1 as LayoutCoordinates
                // A null selection rectangle falls back to Rect.e.
                val selectionRect = (node.u.z.value as Rect?) ?: Rect.e
                val destContainer = node.s.d()
                // Without a destination, the branch reports "Required value was null." through the
                // helpers below instead of computing a position.
                if (destContainer != null) {
                    return TextContextMenuToolbarHandlerModifierKt.b(
                        selectionRect,
                        destContainer,
                        srcCoordinates
                    )
                }
                InlineClassHelperKt.d("Required value was null.")
                ThrowHelper.throwUnreachable()
                return null
            }

            9 -> {
                val actionHandler = delegate as TextFieldActionHandler
                val event = p1 as DragAndDropEvent
                val clipDescription = event.a.clipDescription
                // A drop is accepted when any listed media type is MediaType.c or has its a value
                // in the clip description. An empty list gives false.
                return (actionHandler.invoke() as Iterable<MediaType>).any { mediaType ->
                    mediaType == MediaType.c || clipDescription.hasMimeType(mediaType.a)
                }
            }

            10 -> {
                val scope = delegate as TextFieldScrollerPosition
                val delta = p1 as Float
                val offsetState = scope.a as SnapshotMutableFloatStateImpl
                val maximumState = scope.b as SnapshotMutableFloatStateImpl
                val offset = offsetState.a()
                val newValue = offset + delta
                // Clamps the scroll to the range 0 to maximum and returns only the part used. With
                // offset 30 and maximum 100, delta 90 returns 70 and sets the offset to 100, and
                // delta -50 returns -30 and sets it to 0.
                val targetValue =
                    if (newValue > maximumState.a()) maximumState.a() - offset else if (newValue < 0f) -offset else delta
                // The offset is written before returning, so the next read sees the clamped
                // position.
                offsetState.p(offset + targetValue)
                return targetValue
            }

            11 -> {
                val serializer = delegate as TripleSerializer<*, *, *>
                val classSerialDescriptorBuilder = p1 as ClassSerialDescriptorBuilder
                // Elements are added in the order first, second, third, which fixes their indices
                // at 0, 1 and 2 in the descriptor.
                ClassSerialDescriptorBuilder.a(
                    classSerialDescriptorBuilder,
                    "first",
                    serializer.a.descriptor
                )
                ClassSerialDescriptorBuilder.a(
                    classSerialDescriptorBuilder,
                    "second",
                    serializer.b.descriptor
                )
                ClassSerialDescriptorBuilder.a(
                    classSerialDescriptorBuilder,
                    "third",
                    serializer.c.descriptor
                )
            }

            else -> {
                val mutex = delegate as MutexImpl
                mutex.d(null)
            }
        }
        // Branches without their own return end here with Unit.
        return Unit
    }
}
