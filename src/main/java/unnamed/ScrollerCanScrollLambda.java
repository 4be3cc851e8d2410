/*
 * Evaluates one comparison over the float states of a TextFieldScrollerPosition and returns it as
 * a boxed Boolean, with kind choosing the test.
 */
package unnamed;

import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollerCanScrollLambda implements Function0 {
    public final int kind;
    public final TextFieldScrollerPosition position;

    public ScrollerCanScrollLambda(TextFieldScrollerPosition position, int kind) {
        this.kind = kind;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean canScroll = false;
        TextFieldScrollerPosition position = this.position;
        switch (kind) {
            case 0:
                // Kind 0 is true while a's float stays below b's; for example, 40 against 120
                // gives true, and equal values give false.
                canScroll = ((SnapshotMutableFloatStateImpl) position.a).a() < ((SnapshotMutableFloatStateImpl) position.b).a();
                break;
            default:
                // Any other kind is true only when a's float is strictly positive, so 0 gives
                // false.
                canScroll = ((SnapshotMutableFloatStateImpl) position.a).a() > 0.0F;
        }

        return canScroll;
    }
}
