/*
 * Forwards text drag input to a captured TextDragObserver, chosen by mode. Mode 0 passes the
 * packed long of an Offset to the observer's b. Every other mode takes a PointerInputChange,
 * passes PointerEventKt.e of it with false to the observer's d, and then calls a on the change.
 * Modes 1, 2 and the default run identical code.
 */
package unnamed;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Callbacks forwarding drag input to a TextDragObserver
public final class TextDragCallback implements Function1 {
   /**
    * Only 0 is handled differently; any other value takes the PointerInputChange path.
    */
   public final int mode;
   public final TextDragObserver dragObserver;

   public TextDragCallback(TextDragObserver dragObserver, int mode) {
      super();
      this.mode = mode;
      this.dragObserver = dragObserver;
   }

   @Override
   public final Object invoke(Object value) {
      TextDragObserver observer = this.dragObserver;
      switch (this.mode) {
         case 0 -> {
            // The value must be an Offset, or the cast throws; only its packed long reaches the
            // observer.
            observer.b(((Offset)value).a);
            return Unit.INSTANCE;
         }
         case 1 -> {
            PointerInputChange change = (PointerInputChange)value;
            observer.d(PointerEventKt.e(change, false));
            // Runs only after the observer has received the value computed from this change.
            change.a();
            return Unit.INSTANCE;
         }
         case 2 -> {
            PointerInputChange change = (PointerInputChange)value;
            observer.d(PointerEventKt.e(change, false));
            change.a();
            return Unit.INSTANCE;
         }
         default -> {
            PointerInputChange change = (PointerInputChange)value;
            observer.d(PointerEventKt.e(change, false));
            change.a();
            return Unit.INSTANCE;
         }
      }
   }
}
