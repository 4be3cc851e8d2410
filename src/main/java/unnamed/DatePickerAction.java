/*
 * Opens a themed date picker dialog that starts on the selected date or, if none is set, the
 * minimum date, and that blocks earlier dates. invoke converts the epoch value with the system
 * default zone, wraps onDateSet in a DateSetCallback and shows the dialog.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.daltedex.stepup.utlities.DateExtKt;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerAction implements Function0 {
    public final Long selectedDate;
    public final long minDate;
    public final Context context;
    public final int themeResId;
    public final Function1 onDateSet;

    public DatePickerAction(Long selectedDate, long minDate, Context context, int themeResId, Function1 onDateSet) {
        this.selectedDate = selectedDate;
        this.minDate = minDate;
        this.context = context;
        this.themeResId = themeResId;
        this.onDateSet = onDateSet;
    }

    @Override
    public final Object invoke() {
        Long l = this.selectedDate;
        // A null selectedDate falls back to minDate, so the dialog opens on the earliest allowed
        // day.
        long longValue = l != null ? l.longValue() : this.minDate;
        ZoneId systemDefault = ZoneId.systemDefault();
        LocalDate date = DateExtKt.toLocalDate(longValue, systemDefault);
        Function1 function1 = this.onDateSet;
        // DatePickerDialog months are zero-based.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.context, this.themeResId, new DateSetCallback(1, function1), date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        DatePicker datePicker = datePickerDialog.getDatePicker();
        long j = this.minDate;
        // Applies whatever the initial date was, so a selectedDate before minDate can't be kept by
        // the user.
        datePicker.setMinDate(j);
        datePickerDialog.show();
        return Unit.INSTANCE;
    }
}
