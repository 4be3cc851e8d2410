/*
 * Holds the state and one-shot commands for the delete-account feedback dialog, and sends the
 * user's feedback, with usage figures, to the server. The dialog state lives in a StateFlow that
 * starts with empty text and Continue disabled; nothing in this class changes it, so any writes
 * come through the public mutable flow. Commands go through a SharedFlow that sendUiCommand feeds
 * on viewModelScope. postDeleteAccountFeedback is separate from both: it reads install age, launch
 * counts, friends, groups and the weekly step average, appends them to the typed text, posts the
 * request and only logs the outcome.
 */
package com.daltedex.stepup.activities.settings

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.DeleteAccountFeedbackRequest
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.UserData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class DeleteAccountFeedbackDialogFragmentViewModel : ViewModel() {

    /**
     * Built with no replay and no buffer, so a command emitted while nothing is collecting is
     * dropped, and emit suspends until the current collectors take it.
     */
    private val _uiCommandFlow =
            MutableSharedFlow<DeleteAccountFeedbackDialogFragmentUiCommand>()
    val uiCommands: SharedFlow<DeleteAccountFeedbackDialogFragmentUiCommand> = _uiCommandFlow.asSharedFlow()
    val mutableUiState = MutableStateFlow(DeleteAccountFeedbackUiState(feedbackText = "", isContinueEnabled = false))
    val uiState: StateFlow<DeleteAccountFeedbackUiState> = mutableUiState.asStateFlow()

    /**
     * Only DismissDialog is accepted; the emit runs in viewModelScope, so it is cancelled if the
     * ViewModel is cleared before it completes.
     */
    fun sendUiCommand(command: DeleteAccountFeedbackDialogFragmentUiCommand.DismissDialog) {
        viewModelScope.launch {
            _uiCommandFlow.emit(command)
        }
    }

    /**
     * Posts the user's "Delete account" feedback.
     * - feedbackText: exactly what the user typed in the dialog
     * - usage metadata is appended INSIDE feedbackText.
     */
    suspend fun postDeleteAccountFeedback(feedbackText: String) {
        // The caller gets no result; failures end up only in logs. It runs in the caller's
        // coroutine (the app-wide scope), so dismissing the dialog does not cancel it.
        run {
            try {
                // Every metric read sits inside the try, so a failure in any of them skips the
                // request entirely.
                val installMillis = AppUtils.getInstallDate(AppModule.getApplicationContext())
                val daysSinceInstall = AppUtils.convertToTimeUnit(installMillis, TimeUnit.DAYS).toInt()
                val appActivates = AppModule.sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0)
                // A zero-day install gets 0.0 so no Infinity or NaN is sent; for example, 30
                // activations over 4 days gives 7.5.
                val appActivatesPerDay = if (daysSinceInstall > 0) appActivates.div(daysSinceInstall.toDouble()) else 0.0
                val appActivatesThisWeek = AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper)
                val usersFriends = AppModule.sharedPreferencesWrapper
                    .getIntOrDefault("NumFriends", 0)
                val userGroups: Int = AppModule.suLocalDataSource.userGroupDao.getCount()
                val weeklyAvgActivity = UserRepository.weeklyAvgActivity.stepAverage

                // Starts with a space so it joins the feedback text directly. The fields follow in
                // a fixed order, and each label is glued to its value except 7dayAvgSteps, which
                // has a space after its colon, e.g. " METADATA DaysSinceInstall:4 7dayAvgSteps:
                // ...".
                val metadata = StringBuilder(" METADATA DaysSinceInstall:").append(daysSinceInstall)
                    .append(" 7dayAvgSteps: ").append(weeklyAvgActivity)
                    .append(" ActiveFriends:")
                    .append(usersFriends).append(" Groups:").append(userGroups)
                    .append(" AppActivatesPerDay:").append(appActivatesPerDay)
                    .append(" AppActivatesThisWeek:").append(appActivatesThisWeek)
                    .toString()

                // FEEDBACK FIRST, then metadata — exact user text kept intact.
                val feedbackInput = "Delete account feedback: $feedbackText$metadata"

                // Blank or placeholder values are sent as empty strings
                val requestUserName = UserData.userName.let { if (it != "nullOrEmpty" && !it.isNullOrBlank()) it else "" }
                val requestUserEmail = UserData.userEmail.let { if (it != "nullOrEmpty" && !it.isNullOrBlank()) it else "" }

                // Execute network call
                val result = executeNetworkCall(
                    block = {
                        val body = DeleteAccountFeedbackRequest(
                            firstName = requestUserName,
                            email = requestUserEmail,
                            content = feedbackInput,
                            osVersion = Build.VERSION.RELEASE ?: "",
                            os = "Android",
                            appVersion = AppUtils.getAppVersion(AppModule.getApplicationContext()),
                            appBuild = AppUtils.getBuildNumber(AppModule.getApplicationContext()),
                            deviceModel = Build.MODEL,
                            installationId = AppUtils.getInstallationId(),
                        )

                        NetworkModule.stepUpEndPoints
                            .submitDeleteAccountFeedback(installationId = AppUtils.getInstallationId(), request = body)
                    },
                    onSuccess = { Result.success(it) },
                    onError = { e, errorBody, code -> Result.failure(ErrorCode.Failed(errorBody ?: e.message.orEmpty(), code), e) },
                    refreshOnUnauthorized = false
                )

                // NullResponseBody and NoInternet failures are picked out here so that they skip
                // the exception reporting below.
                val errorCode = result.errorOrNull?.errorCode
                val responseIsNull = errorCode is ErrorCode.NullResponseBody
                val noInternet = errorCode is ErrorCode.NoInternet
                logInfo(LoggingTag.APP, "postDeleteAccountFeedback result: ${result.isSuccess} ${result.errorOrNull?.errorCode}")

                // Other failures are reported only when they carry an exception; the two cases
                // picked out above end with the info log alone.
                if (!result.isSuccess && !responseIsNull && !noInternet) {
                    result.errorOrNull?.exception?.let { ex ->
                        recordException(
                            throwable = ex,
                            tag = LoggingTag.APP,
                            message = "postDeleteAccountFeedback failed",
                        )
                    }
                }
            } catch (t: Throwable) {
                // Anything thrown while gathering metrics or making the call stops here with a
                // log, so the caller never sees it.
                logError(LoggingTag.APP, t, "postDeleteAccountFeedback error")
            }
        }
    }
}
