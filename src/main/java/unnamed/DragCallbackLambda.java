/*
 * Wraps a one-argument callback so that it can be called as a three-argument function. invoke
 * chooses its path from the stored kind and always returns Unit. All casts run before the
 * callback, so an argument of the wrong type fails with ClassCastException before anything is
 * forwarded.
 */
package unnamed;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Three-argument callback adapter: kind 0 forwards a cancellation cause, any other kind
 * forwards the position of the second pointer change as an {@link Offset}.
 */
public final class DragCallbackLambda implements Function3 {
    public final int kind;

    public final Function1 callback;
    public DragCallbackLambda(final int kind, final Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        switch (this.kind) {
            case 0: {
                // Only the first argument is forwarded. The third is cast to CoroutineContext,
                // which fails for a wrong type, and the second is never read.
                final Throwable throwable = (Throwable)o;
                final CoroutineContext coroutineContext = (CoroutineContext)o3;
                int state = CancellableContinuationImpl.i;
                this.callback.invoke(throwable);
                return Unit.INSTANCE;
            }
            default: {
                final PointerInputChange pointerInputChange = (PointerInputChange)o;
                final PointerInputChange pointerInputChange2 = (PointerInputChange)o2;
                final Offset offset = (Offset)o3;
                final float dragThreshold = DragGestureDetectorKt.a;
                // The new Offset wraps the c value of the second change, not of the first.
                this.callback.invoke(new Offset(pointerInputChange2.c));
                return Unit.INSTANCE;
            }
        }
    }
}
