/*
 * Reads a Compose State on demand and, depending on kind, returns either its value as an Offset or
 * a Boolean saying whether its number is above zero. The state is read on every invocation, and
 * nothing is cached.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;

public final class SelectionOffsetLambda implements Function0
{
    // 0 and 1 yield the state's offset, other values whether the state's float is positive
    public final int kind;
    public final State state;

    public SelectionOffsetLambda( State state, int i ) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean positive = false;
        State state = this.state;
        switch( this.kind ) {
            case 0:
                // Kinds 0 and 1 return the same value. The cast fails if the state holds anything
                // other than an Offset.
                return ( Offset ) state.getValue();
            case 1:
                AnimationVector2D unspecifiedVector = SelectionMagnifierKt.a;
                return ( Offset ) state.getValue();
            case 2:
                // The test is strictly greater than zero: 0, -0.0 and NaN all give false, while
                // 0.5 gives true.
                if ( ( ( Number ) state.getValue() ).floatValue() > 0.0f ) {
                    positive = true;
                }
                return Boolean.valueOf( positive );
            default:
                // Any kind above 2, or below 0, behaves exactly like kind 2.
                if ( ( ( Number ) state.getValue() ).floatValue() > 0.0f ) {
                    positive = true;
                }
                return Boolean.valueOf( positive );
        }
    }
}
