/*
 * Validates a date picked for one end of the group report range and, if it passes, writes it into
 * the matching text field and date picker of the activity. A start date is checked against the
 * activity's end picker and an end date against its start picker, first for a span over 366 days
 * and then for order. Any failure shows a toast and changes nothing.
 */
package unnamed

import android.app.DatePickerDialog
import android.widget.DatePicker
import android.widget.Toast
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.GroupReportActivity
import com.daltedex.stepup.utlities.toLocalDate
import java.time.LocalDate
import java.time.temporal.ChronoUnit

class DateRangeSetListener(
    val isStartDate: Boolean,
    val activity: GroupReportActivity,
) : DatePickerDialog.OnDateSetListener
{
    override fun onDateSet(
        view: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
    )
    {
        // DatePicker months are 0-based, so 1 is added here and in the text, while updateDate
        // below gets the raw 0-based month.
        val chosenDate = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
        // Day and month are not zero-padded.
        val chosenDateFormat = "$dayOfMonth/${monthOfYear + 1}/$year"

        if (isStartDate)
        {
            val maxEndDate = activity.endDatePicker.toLocalDate()
            // A span of exactly 366 days is allowed. If the start falls after the end, the count
            // is negative, so it passes here and the order check below rejects it.
            if (ChronoUnit.DAYS.between(chosenDate, maxEndDate) > 366L)
            {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.long_range_warning),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // A start equal to the end is accepted.
            if (!chosenDate.isAfter(maxEndDate))
            {
                activity.binding.startDateText.setText(chosenDateFormat)
                activity.startDatePicker.updateDate(year, monthOfYear, dayOfMonth)
            } else
            {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.invalid_group_start_date_selection),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else
        {
            val minStartDate = activity.startDatePicker.toLocalDate()
            if (ChronoUnit.DAYS.between(minStartDate, chosenDate) > 366L)
            {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.long_range_warning),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Likewise, an end on the start date is accepted.
            if (!chosenDate.isBefore(minStartDate))
            {
                activity.binding.endDateText.setText(chosenDateFormat)
                activity.endDatePicker.updateDate(year, monthOfYear, dayOfMonth)
            } else
            {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.group_start_date_cannot_be_before),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
