/*
 * Click listener for a MaterialDatePicker, with kind choosing one of three actions. Two of them
 * run a listener collection and then call m(false, false). The third flips the picker's D field
 * between 0 and 1, updates Q, O and O's content description, and then calls t().
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class DatePickerClickHandler implements View.OnClickListener {
    public final int kind;
    public final MaterialDatePicker picker;

    public DatePickerClickHandler(MaterialDatePicker materialDatePicker, int kind) {
        this.kind = kind;
        this.picker = materialDatePicker;
    }

    @Override
    public final void onClick(View view) {
        MaterialDatePicker materialDatePicker = this.picker;
        switch (this.kind) {
            case 0:
                for (MaterialPickerOnPositiveButtonClickListener listener : (LinkedHashSet<MaterialPickerOnPositiveButtonClickListener>) materialDatePicker.q) {
                    // getClass() throws NullPointerException if q() returns null, and this check
                    // is repeated before each listener's a() call.
                    materialDatePicker.q().getClass();
                    listener.a();
                }
                // m(false, false) runs only after every listener has returned, so an exception
                // from a listener skips it.
                materialDatePicker.m(false, false);
                return;

            case 1:
                // Each listener in r is handed the same clicked view, in the iteration order of r.
                Iterator it = materialDatePicker.r.iterator();
                while (it.hasNext()) {
                    ((View.OnClickListener) it.next()).onClick(view);
                }
                materialDatePicker.m(false, false);
                return;

            default:
                materialDatePicker.Q.setEnabled(materialDatePicker.q().e1());
                materialDatePicker.O.toggle();
                int previousMode = materialDatePicker.D;
                // Any D other than 1 becomes 1, so 0 becomes 1, 1 becomes 0, and a stray 5 also
                // becomes 1.
                materialDatePicker.D = previousMode == 1 ? 0 : 1;
                int inputMode = materialDatePicker.D;
                View toggleView = materialDatePicker.O;
                // The description is read after the flip, so it follows the new D: one string
                // resource when D is 1 and another otherwise.
                String string = inputMode == 1 ? toggleView.getContext().getString(2131886946) : toggleView.getContext().getString(2131886948);
                materialDatePicker.O.setContentDescription(string);
                materialDatePicker.t();
                return;
        }
    }
}
