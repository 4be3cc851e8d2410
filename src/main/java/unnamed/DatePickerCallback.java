/*
 * Turns the year, month and day picked in a DatePickerDialog into epoch milliseconds with
 * DateExtKt and passes that number to the callback.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.daltedex.stepup.utlities.DateExtKt;

import java.time.LocalDate;

import kotlin.jvm.functions.Function1;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Function1 callback;

    public DatePickerCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Both branches run the same conversion, so the value of kind does not change the result.
        switch (this.kind) {
            case 0:
                // DatePicker reports months from zero, so 1 is added. A month index of 0 becomes
                // month 1 and an index of 11 becomes month 12. LocalDate.of throws
                // DateTimeException for an impossible day.
                LocalDate date = LocalDate.of(
                        year,
                        monthOfYear + 1,
                        dayOfMonth);
                date.getClass();
                this.callback.invoke(DateExtKt.localDateToEpochMillisSystem(date));
                return;
            default:
                LocalDate date2 = LocalDate.of(
                        year,
                        monthOfYear + 1,
                        dayOfMonth);
                date2.getClass();
                this.callback.invoke(DateExtKt.localDateToEpochMillisSystem(date2));
                return;
        }
    }
}
