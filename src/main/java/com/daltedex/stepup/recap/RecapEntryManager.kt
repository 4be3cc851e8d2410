package com.daltedex.stepup.recap

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.RecapCommand
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.compose.hostInActivity
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.ui.RecapActivity
import com.daltedex.stepup.utlities.getAppLocale
import com.daltedex.stepup.utlities.showAlertDialogWithDefaults
import java.text.DateFormatSymbols

/**
 * Every command except ShowLoading calls hideLoading first, so a spinner never stays over the
 * toast, dialog, picker or launched screen that follows.
 */
internal fun handleCommand(
    activity: Activity,
    scope: CloseableCoroutineScope,
    data: MutableLiveData<RecapCommand>,
    command: RecapCommand,
    showLoading: () -> Unit,
    hideLoading: () -> Unit,
) {
    when (command) {
        is RecapCommand.ShowLoading -> showLoading()
        is RecapCommand.HideLoading -> hideLoading()

        is RecapCommand.ShowNoInternet -> {
            hideLoading()
            Toast.makeText(
                activity,
                activity.getString(R.string.common_error_no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }

        is RecapCommand.ShowNotEnoughHistory -> {
            hideLoading()
            activity.showAlertDialogWithDefaults(
                activity.getString(R.string.recap_dialog_available_title),
                activity.getString(R.string.recap_dialog_available_message),
                activity.getString(R.string.recap_dialog_available_button)
            )
        }

        is RecapCommand.ShowPeriodPicker -> {
            hideLoading()
            // The picker opens collapsed, and the chosen period goes to a RecapPeriodCallback
            // built from scope and data.
            showPeriodPicker(
                activity = activity,
                availablePeriods = command.periods,
                showAllPeriods = false,
                callback = RecapPeriodCallback(scope, data)
            )
        }

        is RecapCommand.TriggerRecapForPeriod -> {
            hideLoading()
            val period = command.period
            val monthlyStatsJson = command.monthlyStatsJson
            val launchIntent = RecapActivity.createIntent(
                activity,
                "History",
                period,
                monthlyStatsJson
            )
            activity.startActivity(launchIntent)
        }
    }
}

/**
 * Shows a bottom sheet listing recap periods to pick from. Unless [showAllPeriods] is set, only the first
 * Yearly period and the first two periods are listed, with a button that shows the remaining ones.
 */
private fun showPeriodPicker(
    activity: Activity,
    availablePeriods: List<RecapPeriod>,
    showAllPeriods: Boolean,
    callback: RecapPeriodCallback
) {
    // Reopens the picker expanded, with the same periods and callback.
    val viewAllOnClick = {
        showPeriodPicker(activity, availablePeriods, true, callback)
    }

    // The default list is the first Yearly period, then the first two entries. For example,
    // periods [M1, M2, Y, M3] give [Y, M1, M2].
    val periodsToShow = buildList {
        val noListLoop = availablePeriods.firstOrNull { it is RecapPeriod.Yearly }
        if (noListLoop != null) add(noListLoop)
        addAll(availablePeriods.take(2))
    }.let {
        // When expanded, only periods left out of the default list are shown. Subtracting a set
        // drops every match, so [M1, M2, Y, M3] expands to [M3].
        if (showAllPeriods) availablePeriods - it.toSet() else it
    }

    // The button is offered only on the collapsed view, and only when some period was left out.
    val openViewAllButton = !showAllPeriods && availablePeriods.size > periodsToShow.size

    val periodList = periodsToShow.map { period ->
        val buttonText: String
        val onClickAction: () -> Unit

        when (period) {
            is RecapPeriod.Yearly -> {
                buttonText = "${period.year} ${AppModule.getContext().getString(2131887182)}"
                onClickAction = { callback(period) }
            }

            is RecapPeriod.Monthly -> {
                // month is 1-based but shortMonths is 0-indexed, so month 1 reads index 0. Names
                // follow the app locale.
                val shortMonths = DateFormatSymbols(getAppLocale()).shortMonths
                buttonText =
                    "${shortMonths[period.month - 1]} ${period.year} ${AppModule.getContext().getString(2131887251)}"
                onClickAction = { callback(period) }
            }
        }

        DialogContentButtonVo(buttonText, onClickAction)
    }

    val viewAllButton = DialogContentButtonVo(
        activity.getString(2131886889),
        viewAllOnClick
    )
    val vo = OptionsBottomSheetV2Vo(
        title = activity.getString(2131887257),
        buttons = if (openViewAllButton) {
            // View all sits above the period buttons.
            listOf(viewAllButton) + periodList
        } else {
            periodList
        },
        cancelButtonText = activity.getString(2131886387)
    )

    hostInActivity(activity) {
        OptionsBottomSheet(vo = vo)
    }
}
