/*
 * Opens a themed DatePickerDialog whose range starts at a given date and ends one year later, and
 * hands the picked date to a DatePickerCallback built around onDateSelected. Dates move between
 * epoch milliseconds and LocalDate in the system default time zone through DateExtKt.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

import com.daltedex.stepup.utlities.DateExtKt;

import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerShowAction implements Function0 {
    public final Context context;
    public final Function1 onDateSelected;
    public final int themeResId;
    public final Long startDateMillis;
    public final Long selectedDateMillis;
    public final long defaultDateMillis;

    public DatePickerShowAction(Long startDateMillis, long defaultDateMillis, Long selectedDateMillis, Context context, int themeResId, Function1 onDateSelected) {
        this.startDateMillis = startDateMillis;
        this.defaultDateMillis = defaultDateMillis;
        this.selectedDateMillis = selectedDateMillis;
        this.context = context;
        this.themeResId = themeResId;
        this.onDateSelected = onDateSelected;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long j;
        // The lower bound is startDateMillis when set, else defaultDateMillis.
        Long l = this.startDateMillis;
        if (l != null) {
            j = l.longValue();
        } else {
            j = this.defaultDateMillis;
        }
        ZoneId systemDefault = ZoneId.systemDefault();
        LocalDate epochMillisToLocalDate = DateExtKt.epochMillisToLocalDate(j, systemDefault);
        Long l2 = this.selectedDateMillis;
        // With no selected date, the dialog opens on the lower bound itself.
        long longValue = l2 != null ? l2.longValue() : j;
        ZoneId systemDefault2 = ZoneId.systemDefault();
        LocalDate epochMillisToLocalDate2 = DateExtKt.epochMillisToLocalDate(longValue, systemDefault2);
        // The upper bound is the start date plus one year, turned back into milliseconds.
        // plusYears keeps the day when it exists, so a start on 29 February ends on 28 February.
        LocalDate plusYears = epochMillisToLocalDate.plusYears(1L);
        long localDateToEpochMillisSystem = DateExtKt.localDateToEpochMillisSystem(plusYears);
        // getMonthValue runs from 1 to 12 while the dialog counts months from 0, hence the minus
        // one: March (3) is passed as 2.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.context, this.themeResId, new DatePickerCallback(0, this.onDateSelected), epochMillisToLocalDate2.getYear(), epochMillisToLocalDate2.getMonthValue() - 1, epochMillisToLocalDate2.getDayOfMonth());
        datePickerDialog.getDatePicker().setMinDate(j);
        datePickerDialog.getDatePicker().setMaxDate(localDateToEpochMillisSystem);
        datePickerDialog.show();
        return Unit.INSTANCE;
    }
}
