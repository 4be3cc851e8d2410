package com.daltedex.stepup.activities

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.daltedex.stepup.R
import com.daltedex.stepup.databinding.ActivityGroupReportBinding
import com.google.gson.JsonElement
import java.time.LocalDate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DateRangeSetListener
import unnamed.GroupReportClickListener

/**
 * Exports a group's data, or all the user's groups' data, for a date range of at most 366 days
 * to an e-mail address: the server makes the report and mails it.
 */
class GroupReportActivity : AppCompatActivity() {

    lateinit var binding: ActivityGroupReportBinding

    /** The chosen start and end dates (the date dialogs start from them and update them). */
    lateinit var startDatePicker: DatePicker
    lateinit var endDatePicker: DatePicker

    var exportAllGroups = false
    var groupId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        exportAllGroups = intent.getBooleanExtra("isAllGroups", false)
        groupId = intent.getStringExtra("groupId")
        title = if (exportAllGroups) getString(R.string.export_all_groups_option) else intent.getStringExtra("groupName")
        // The range starts a month before today and ends today.
        val end = LocalDate.now()
        val start = end.minusMonths(1)
        startDatePicker = DatePicker(this).apply { updateDate(start.year, start.monthValue - 1, start.dayOfMonth) }
        endDatePicker = DatePicker(this).apply { updateDate(end.year, end.monthValue - 1, end.dayOfMonth) }
        binding.startDateText.text = "${start.dayOfMonth}/${start.monthValue}/${start.year}"
        binding.endDateText.text = "${end.dayOfMonth}/${end.monthValue}/${end.year}"
        binding.startDateText.setOnClickListener(GroupReportClickListener(this, 1))
        binding.endDateText.setOnClickListener(GroupReportClickListener(this, 2))
        binding.submitButton.setOnClickListener(GroupReportClickListener(this, 0))
    }

    /** Lets the user pick the start date ([isStartDate]) or the end date, from the one chosen. */
    fun updateSelection(isStartDate: Boolean) {
        val picker = if (isStartDate) startDatePicker else endDatePicker
        DatePickerDialog(this, DateRangeSetListener(isStartDate, this), picker.year, picker.month, picker.dayOfMonth).show()
    }

    fun onSubmitButtonClickedCallback1(activity: GroupReportActivity, email: String): Callback<JsonElement> = ReportCallback(activity, email)

    fun onSubmitButtonClickedCallback2(activity: GroupReportActivity, email: String): Callback<Void> = ReportCallback(activity, email)

    /** The server took the export: the user is told where the report goes and the screen closes. */
    class ReportCallback<T>(val activity: GroupReportActivity, val email: String) : Callback<T> {
        // Retrofit answers on the main thread only where it finds Android's; the screen is
        // updated there in any case.
        override fun onResponse(call: Call<T>, response: Response<T>) = activity.runOnUiThread {
            if (response.isSuccessful) {
                Toast.makeText(activity, activity.getString(R.string.report_sent, email), Toast.LENGTH_LONG).show()
                activity.finish()
            } else {
                Toast.makeText(activity, R.string.group_action_failed, Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) = activity.runOnUiThread {
            Toast.makeText(activity, R.string.group_action_failed, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        @JvmField
        val requestCode = 1001

        fun newIntent(context: Context, groupId: String?, groupName: String): Intent =
            Intent(context, GroupReportActivity::class.java)
                .putExtra("groupId", groupId)
                .putExtra("groupName", groupName)
    }
}
