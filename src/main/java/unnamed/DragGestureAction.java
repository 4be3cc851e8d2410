/*
 * Wraps two actions on a DragGestureNode behind one Function0, selected by mode. Mode 0 sends
 * DragCancelled into the node's channel when one exists and returns Unit. Any other mode returns
 * the negation of node.F2() as a Boolean.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.DragGestureNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.SendChannel;

public final class DragGestureAction implements Function0 {
    public final int mode;
    public final DragGestureNode node;

    public DragGestureAction(DragGestureNode node, int mode) {
        this.mode = mode;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        DragGestureNode node = this.node;
        switch (mode) {
            case 0:
                SendChannel sendChannel = node.u;
                // With no channel set, the cancel is dropped and Unit is still returned.
                if (sendChannel != null) {
                    sendChannel.y(DragEvent.DragCancelled.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                return Boolean.valueOf(!node.F2());
        }
    }
}
