/*
 * Supplies two Float values from a PullRefreshState on demand, chosen by kind. One is an alpha
 * that is full or dimmed depending on the ratio of two of the state's values. The other is half of
 * the state's float field f.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt;
import androidx.compose.material.pullrefresh.PullRefreshState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import kotlin.jvm.functions.Function0;

public final class PullRefreshProgressLambda implements Function0
{
    // 0 yields the indicator alpha, anything else half of the tracked float state
    public final int kind;
    public final PullRefreshState state;

    public PullRefreshProgressLambda( PullRefreshState pullRefreshState, int i ) {
        this.kind = i;
        this.state = pullRefreshState;
    }

    @Override
    public final Object invoke() {
        PullRefreshState pullRefreshState = this.state;
        switch( this.kind ) {
            case 0:
                RoundedCornerShape roundedCornerShape = PullRefreshIndicatorKt.a;
                // The ratio of c to g decides the alpha. For example, c 120 over g 80 gives 1.5
                // and returns 1.0, while c 40 gives 0.5 and returns 0.3. A zero g makes a positive
                // c infinite (1.0) and a zero c NaN (0.3).
                if ( ( ( Number ) pullRefreshState.c.getValue() ).floatValue() / ( ( SnapshotMutableFloatStateImpl ) pullRefreshState.g ).a() >= 1.0f ) {
                    return 1.0f;
                }
                return 0.3f;
            default:
                // Halves the stored value, so 64 yields 32. The value is read afresh on each call.
                return ( ( SnapshotMutableFloatStateImpl ) pullRefreshState.f ).a() * 0.5f;
        }
    }
}
