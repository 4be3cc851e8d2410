/*
 * Supplies five derived values from one AnchoredDraggableState, chosen by the case index fixed at
 * construction. Cases 0 and 1 each resolve a value by preferring state.m's current value and
 * falling back on the float in state.j and the value in state.g. Case 2 computes a clamped
 * fraction between two anchor positions, and case 3 returns the anchors from state.e(). Any other
 * index pairs those anchors with state.h's value.
 */
package unnamed;

import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.material3.internal.DraggableAnchors;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * A Function0 whose invoke result depends entirely on caseIndex; every case reads through the same
 * state reference, and invoke assigns no fields.
 */
public final class AnchoredDraggableStateLambda implements Function0 {
    public final /* synthetic */ AnchoredDraggableState state;
    public final /* synthetic */ int caseIndex;

    public AnchoredDraggableStateLambda(AnchoredDraggableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        AnchoredDraggableState anchoredDraggableState = this.state;
        float progress = 0.0f;
        switch (caseIndex) {
            case 0:
                // Case 0: a non-null value in state.m wins outright. Otherwise a NaN float in
                // state.j returns state.g's value unchanged, and a real float is passed to state.c
                // together with 0.0f and that same g value.
                Object someIfValid = ((SnapshotMutableStateImpl) anchoredDraggableState.m).getValue();
                if (someIfValid == null) {
                    float offset = ((SnapshotMutableFloatStateImpl) anchoredDraggableState.j).a();
                    return !Float.isNaN(offset) ? anchoredDraggableState.c(offset, 0.0f, ((SnapshotMutableStateImpl) anchoredDraggableState.g).getValue()) : ((SnapshotMutableStateImpl) anchoredDraggableState.g).getValue();
                }
                return someIfValid;
            case 1:
                // Case 1 has the same null and NaN fallbacks as case 0, but it resolves a real
                // offset against the anchors itself instead of calling state.c.
                Object someIfValid2 = ((SnapshotMutableStateImpl) anchoredDraggableState.m).getValue();
                if (someIfValid2 == null) {
                    float offset2 = ((SnapshotMutableFloatStateImpl) anchoredDraggableState.j).a();
                    if (Float.isNaN(offset2)) {
                        return ((SnapshotMutableStateImpl) anchoredDraggableState.g).getValue();
                    }
                    Object value = ((SnapshotMutableStateImpl) anchoredDraggableState.g).getValue();
                    DraggableAnchors anchors = anchoredDraggableState.e();
                    float anchor = anchors.a(value);
                    // No lookup is needed when the anchors map g's value to exactly the current
                    // offset, or to NaN; for example, a position of 50f with an offset of 50f
                    // returns the value as is.
                    if (anchor == offset2 || Float.isNaN(anchor)) {
                        return value;
                    }
                    // The flag passed to anchors.b is true when the stored value's position lies
                    // below the offset (0f against 30f) and false when it lies above (100f against
                    // 30f). A null result falls back to the stored value.
                    Object closest = anchor < offset2 ? anchors.b(offset2, true) : anchors.b(offset2, false);
                    return closest != null ? closest : value;
                }
                return someIfValid2;
            case 2:
                AnchoredDraggableState anchoredDraggableState2 = this.state;
                float fromOffset = anchoredDraggableState2.e().a(((SnapshotMutableStateImpl) anchoredDraggableState2.g).getValue());
                float toOffset = anchoredDraggableState2.e().a(anchoredDraggableState2.i.getValue());
                // Fraction of the way from g's anchor position to the position of state.i's value,
                // measured at g(); for example, positions 0f and 200f with g() at 50f give 0.25.
                float fraction = (anchoredDraggableState2.g() - fromOffset) / (toOffset - fromOffset);
                float abs = Math.abs(toOffset - fromOffset);
                // If the two positions are at most 1e-6 apart, or their distance is NaN, the
                // fraction is discarded and 1.0 is reported. Otherwise fractions below 1e-6 stay
                // at 0 (for example -0.5), those above 0.999999 snap to 1 (for example 1.5), and
                // the rest pass through, so a NaN fraction comes back as NaN.
                if (!Float.isNaN(abs) && abs > 1.0E-6f) {
                    if (!(fraction < 1.0E-6f)) {
                        progress = fraction > 0.999999f ? 1.0f : fraction;
                    }
                } else {
                    progress = 1.0f;
                }
                return Float.valueOf(progress);
            case 3:
                return this.state.e();
            default:
                // The default case builds a kotlin Pair of the current anchors and state.h's
                // value, reading them in that order.
                DraggableAnchors currentAnchors = anchoredDraggableState.e();
                Object stateValue = anchoredDraggableState.h.getValue();
                return new Pair(currentAnchors, stateValue);
        }
    }
}
