/*
 * Hosts the steps history screen as Compose content inside a fragment backed by HistoryViewModel.
 * Each resume logs the screen, refreshes the view model and sends an analytics event with minutes
 * since install. onViewCreated routes one-time recap commands from the view model's liveData to
 * handleRecapCommand. While that works, the view model's refreshing flag is switched on and off.
 * The tab host can dismiss and clear a tracked dialog through dismissTabDialog.
 */
package com.daltedex.stepup.fragments.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.viewModelScope

import com.daltedex.stepup.activities.history.HistoryViewModel
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.navigation.TabDialogDismisser
import com.daltedex.stepup.observeEvent
import com.daltedex.stepup.recap.handleRecapCommand
import com.daltedex.stepup.utlities.AppUtils

import java.util.concurrent.TimeUnit

class HistoryFragment : Fragment(), TabDialogDismisser {
    val viewModel: HistoryViewModel by viewModels()
    /**
     * Null when no dialog is tracked; dismissTabDialog resets it to null after dismissing.
     */
    var dialog: AlertDialog? = null

    override fun dismissTabDialog() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return content {
            HistoryScreenContent(this)
        }
    }

    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - Steps History")
        // This runs on every resume, so coming back to the screen reloads the history.
        viewModel.refresh()
        FirebaseAnalyticsHelper.getAppEventsLogger(requireContext().applicationContext).logEvent(
            "HistoryView_A",
            Bundle().apply {
                // The install date is converted to minutes and truncated to Int for the event
                // bundle.
                putInt("MinsSinceInstall", AppUtils.convertToTimeUnit(AppUtils.getInstallDate(requireContext()), TimeUnit.MINUTES).toInt())
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each recap command is handled once, while the view is started; the observer ends with the
        // view lifecycle.
        viewModel.liveData.observeEvent(viewLifecycleOwner) { command ->
            handleRecapCommand(requireActivity(), viewModel.viewModelScope, viewModel.liveData, command,
                showLoading = { viewModel.setRefreshing(true) }, hideLoading = { viewModel.setRefreshing(false) })
        }
    }

}
