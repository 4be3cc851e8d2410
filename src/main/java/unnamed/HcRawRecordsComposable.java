/*
 * Builds the raw records dialog for HcRawRecordsDialogFragment in two levels, chosen by mode. Mode
 * 0 calls ThemeKt.ThemedContent with a nested instance of this class that has the same fragment
 * and records state but mode 1. That instance reads the records state, substitutes an empty list
 * for null, and calls rawRecordsDialog. The dialog's callback is either reused from what
 * composer.z returns or freshly built and handed to composer.s, depending on composer.B for the
 * fragment.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogComposeKt;
import com.daltedex.stepup.activities.healthConnect.HcRawRecordsDialogFragment;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Wrapper class for HcRawRecordsDialogFragment composition
public final class HcRawRecordsComposable implements Function2 {
   // 0 = ThemedContent wrapper, otherwise = rawRecordsDialog
   public final int mode;
   public final HcRawRecordsDialogFragment fragment;
   /**
    * Holds the records list or null; the value is read twice per pass, once for the list and once
    * for the missing flag.
    */
   public final MutableState recordsState;

   /**
    * Mode is the last constructor argument even though it is the first field assigned.
    */
   public HcRawRecordsComposable(HcRawRecordsDialogFragment fragment, MutableState recordsState, int mode) {
      super();
      this.mode = mode;
      this.fragment = fragment;
      this.recordsState = recordsState;
   }

   @Override
   public Object invoke(Object first, Object second) {
      Unit result = Unit.a;
      Composer composer = (Composer)first;
      // Unboxes the second argument, so a null or non-Integer value throws here before either
      // branch runs.
      int flags = (Integer)second;
      switch(this.mode) {
         case 0:
            // (flags & 3) != 2 is false only when the two low bits equal binary 10, e.g. flags 2
            // or 6, while flags 3 or 0 give true.
            if (composer.r(flags & 1, (flags & 3) != 2)) {
               // The nested instance gets mode 1, which lands in the default branch; any mode
               // other than 0 behaves the same way.
               ThemeKt.ThemedContent(ComposableLambdaKt.c(-1596488060, new HcRawRecordsComposable(this.fragment, this.recordsState, 1), composer), composer, 6);
            } else {
               composer.G();
            }

            return result;
         default:
            if (composer.r(flags & 1, (flags & 3) != 2)) {
               // Null becomes EmptyList so the dialog always gets a list, while recordsMissing
               // still tells it the stored value was null.
               List records = (List)this.recordsState.getValue();
               if (records == null) {
                  records = EmptyList.a;
               }

               boolean recordsMissing = (List)this.recordsState.getValue() == null;
               boolean fragmentChanged = composer.B(this.fragment);
               Object callback = composer.z();
               // When neither test holds, the object from composer.z is reused and later cast to
               // Function0, so whatever it returns there has to be a Function0.
               if (fragmentChanged || callback == Composer.Companion.a) {
                  // A new FragmentCallback is built from the fragment and 22 and handed to
                  // composer.s before use.
                  callback = new FragmentCallback(this.fragment, 22);
                  composer.s(callback);
               }

               HcRawRecordsDialogComposeKt.rawRecordsDialog(records, recordsMissing, (Function0)callback, composer, 0);
            } else {
               composer.G();
            }

            return result;
      }
   }
}
