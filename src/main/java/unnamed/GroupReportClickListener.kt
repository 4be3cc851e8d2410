/*
 * Handles clicks on the group report screen, with kind choosing the action. For kind 0 it reads
 * the email and both date pickers from the activity, and it rejects an invalid email or a span
 * over 366 days with a toast. Otherwise it formats both dates and queues an export request for all
 * groups or for the activity's single group. Kind 1 sets the activity's selection to true, and
 * every other kind sets it to false.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.GroupReportActivity
import com.daltedex.stepup.core.isValidEmail
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.toLocalDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
* Click handler for the group report screen; [kind] selects the action.
*/
class GroupReportClickListener(
   val activity: GroupReportActivity,
   val kind: Int
) : View.OnClickListener {
  override fun onClick(
      view: View
  ) {
    when(kind) {
      0 -> {
        val email = activity.binding.emailEditText.text.toString()

        if (!isValidEmail(email)) {
          Toast.makeText(
              activity,
              activity.getString(R.string.report_invalid_email),
              Toast.LENGTH_SHORT
          ).show()
          return
        }

        val startLocal = activity.startDatePicker.toLocalDate()
        val endLocal = activity.endDatePicker.toLocalDate()

        // Enforce max range 1 year.
        val days = java.time.temporal.ChronoUnit.DAYS.between(startLocal, endLocal)
        if (days > 366L) {
          Toast.makeText(
              activity,
              activity.getString(R.string.report_range_too_long),
              Toast.LENGTH_SHORT
          ).show()
          return
        }

        // DatePicker months are zero-based like Calendar's, so year, month and day pass straight
        // through; the time of day left over from getInstance is dropped later by the date-only
        // format.
        val startDate = Calendar.getInstance()
            .apply {
              set(
                  activity.startDatePicker
                      .year,
                      activity.startDatePicker.month,
                      activity.startDatePicker.dayOfMonth
              )
            }
        val endDate = Calendar.getInstance()
            .apply {
              set(
                  activity.endDatePicker.year,
                  activity.endDatePicker.month,
                  activity.endDatePicker.dayOfMonth
              )
            }

        // Locale.US keeps the digits ASCII whatever the device locale, giving strings such as
        // 2024-03-05 for the request.
        val format =
            SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedStartDate = format.format(startDate.time)
        val formattedEndDate = format.format(endDate.time)

        // The flag on the activity picks the endpoint; both calls take the same formatted dates
        // and email, and each gets its own callback built by the activity.
        if (activity.exportAllGroups) {
          NetworkModule.getStepUpEndPoints()
              .exportAllGroupData(formattedStartDate, formattedEndDate, email)
              .enqueue(activity.onSubmitButtonClickedCallback1(activity, email))
        } else {
          val groupId = activity.groupId
          if (groupId != null) {
            NetworkModule.getStepUpEndPoints()
                .exportGroupData(groupId, formattedStartDate, formattedEndDate, email)
                .enqueue(activity.onSubmitButtonClickedCallback2(activity, email))
          } else {
            // error throws IllegalStateException, so a single-group export without a group id
            // stops here and sends no request.
            error("groupId is required for single group export")
          }
        }
      }
      1 -> {
        activity.updateSelection(true)
      }
      else -> {
        activity.updateSelection(false)
      }
    }
  }
}
