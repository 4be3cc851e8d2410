/*
 * Handles a two-way choice: invoke first sets the shared MutableState to false, then reports a
 * boolean to onToggle, with the value chosen by the id given at construction. Because the state is
 * cleared first, onToggle already sees the flag as false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Clears the local flag and passes a true or false choice to the callback. */
public final class ToggleStateAction implements Function0 {
   public final int caseId;
   public final Function1 onToggle;
   public final MutableState state;

   public ToggleStateAction(Function1 onToggle, MutableState mutableState, int caseId) {
      this.caseId = caseId;
      this.onToggle = onToggle;
      this.state = mutableState;
   }

   @Override
   public final Object invoke() {
      MutableState state = this.state;
      Function1 onToggle = this.onToggle;
      // Ids 0, 2 and 4 pass true. Ids 1 and 3 and every other id, including 5 and above or
      // negative ids, pass false.
      switch (this.caseId) {
         case 0 -> {
            state.setValue(false);
            onToggle.invoke(true);
            return Unit.INSTANCE;
         }

         case 1 -> {
            state.setValue(false);
            onToggle.invoke(false);
            return Unit.INSTANCE;
         }

         case 2 -> {
            state.setValue(false);
            onToggle.invoke(true);
            return Unit.INSTANCE;
         }

         case 3 -> {
            state.setValue(false);
            onToggle.invoke(false);
            return Unit.INSTANCE;
         }

         case 4 -> {
            state.setValue(false);
            onToggle.invoke(true);
            return Unit.INSTANCE;
         }

         default -> {
            state.setValue(false);
            onToggle.invoke(false);
            return Unit.INSTANCE;
         }
      }
   }
}
