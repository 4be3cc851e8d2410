/*
 * Ends a text drag on the held observer. Id 0 reports a normal stop through onStop, and any other
 * id reports a cancel through onCancel.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextDragEndAction implements Function0 {
    public final int actionId;
    public final TextDragObserver observer;

    public TextDragEndAction(TextDragObserver textDragObserver, int actionId) {
        this.actionId = actionId;
        this.observer = textDragObserver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TextDragObserver textDragObserver = this.observer;
        switch (this.actionId) {
            case 0:
                textDragObserver.onStop();
                return Unit.INSTANCE;
            // Every id other than 0 lands here, not just 1.
            default:
                textDragObserver.onCancel();
                return Unit.INSTANCE;
        }
    }
}
