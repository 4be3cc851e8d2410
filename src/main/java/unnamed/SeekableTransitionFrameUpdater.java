/*
 * Frame callback for a SeekableTransitionState: kind 0 only records a frame time, and other kinds
 * advance the seeking animations by the time since the previous frame. The last frame time lives
 * in the state's l field, so an advancing call made before any recorded frame measures from
 * whatever l already held.
 */
package unnamed;

import androidx.collection.ObjectList;
import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.animation.core.Transition;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class SeekableTransitionFrameUpdater implements Function1 {
    public final int kind;
    public final SeekableTransitionState state;

    public SeekableTransitionFrameUpdater(SeekableTransitionState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        SeekableTransitionState state = this.state;
        int kind = this.kind;
        // The argument must be a Long frame time; unboxing throws for null or another type.
        long longValue = (Long) p1;
        switch (kind) {
            case 0:
                state.l = longValue;
                return unit;
            default:
                long elapsed = longValue - state.l;
                state.l = longValue;
                // Elapsed time is divided by p and rounded: frames at 1000 and 1160 with p = 2.0
                // give elapsed 160 and scaledElapsed 80.
                long scaledElapsed = MathKt.roundToLong((double) elapsed / state.p);
                ObjectList objectList = state.m;
                if (objectList.e()) {
                    Object[] items = objectList.a;
                    int size = objectList.b;
                    int removed = 0;
                    // Advances every queued animation by the same scaled amount and sets its c
                    // flag, which the compaction below reads.
                    for (int index = 0; index < size; index++) {
                        SeekableTransitionState.SeekingAnimationState seekingAnimationState = (SeekableTransitionState.SeekingAnimationState) items[index];
                        SeekableTransitionState.j(seekingAnimationState, scaledElapsed);
                        seekingAnimationState.c = true;
                    }
                    Transition transition = state.e;
                    if (transition != null) {
                        transition.p();
                    }
                    int currentSize = objectList.b;
                    Object[] content = objectList.a;
                    IntProgression range = RangesKt.k(0, currentSize);
                    int current = range.a;
                    int last = range.b;
                    // Compact the list, dropping the animations marked as finished
                    if (current <= last) {
                        // Each item is copied to index current - removed before its flag is
                        // checked, so kept items slide left over removed ones; with flags false,
                        // true, false the third item lands at index 1 and removed ends at 1.
                        while (true) {
                            content[current - removed] = content[current];
                            if (((SeekableTransitionState.SeekingAnimationState) content[current]).c) {
                                removed++;
                            }
                            if (current == last) {
                                break;
                            }
                            current++;
                        }
                    }
                    ArraysKt.r(currentSize - removed, currentSize, null, content);
                    // Reducing the size by the removed count leaves the copied tail slots outside
                    // the list.
                    objectList.b -= removed;
                }
                SeekableTransitionState.SeekingAnimationState currentAnimation = state.n;
                if (currentAnimation != null) {
                    currentAnimation.g = state.f;
                    SeekableTransitionState.j(currentAnimation, scaledElapsed);
                    state.n(currentAnimation.d);
                    // Exact comparison: the state's n is cleared only once d is precisely 1.0f;
                    // otherwise the same animation is advanced again on the next frame.
                    if (currentAnimation.d == 1.0f) {
                        state.n = null;
                    }
                    state.m();
                }
                return unit;
        }
    }
}
