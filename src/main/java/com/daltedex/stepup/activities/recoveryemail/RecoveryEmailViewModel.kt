/*
 * Drives the recovery email screen: it loads the saved recovery email on creation, then adds,
 * verifies by PIN code, or removes one through EmailLoginRepository. Each operation raises
 * isLoading, calls the repository, and then rewrites the shared RecoveryEmailUiState in
 * mutableState, which the UI reads through state. Adding only records a pendingEmail and marks
 * verification as under way; the address becomes currentEmail only after verifyRecoveryEmailOtp
 * succeeds. Failures, plus successful removal and verification, are sent as ShowAlert commands on
 * a separate flow, so one-off dialogs are never kept in state.
 */
package com.daltedex.stepup.activities.recoveryemail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.repositories.EmailLoginRepository
import com.daltedex.stepup.stepmodel.email.RecoveryEmailResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecoveryEmailViewModel : ViewModel() {

    /**
     * Starts idle, with no known email and empty inputs. Every step below changes it only through
     * update, which applies each copy to the latest value atomically.
     */
    internal val mutableState = MutableStateFlow(
        RecoveryEmailUiState(
            isLoading = false,
            currentEmail = null,
            isVerifying = false,
            pendingEmail = null,
            newEmail = "",
            pinCode = "",
        ),
    )
    val state: StateFlow<RecoveryEmailUiState> = mutableState.asStateFlow()

    /**
     * Created with no replay or buffer, so an alert emitted while nothing is collecting commands
     * is not delivered later.
     */
    private val commandFlow = MutableSharedFlow<RecoveryEmailUiCommand>()
    val commands: SharedFlow<RecoveryEmailUiCommand> = commandFlow.asSharedFlow()

    init {
        viewModelScope.launchIOWithGlobalExceptionHandler(
            {
                mutableState.update { it.copy(isLoading = true) }
                val recoveryResult = EmailLoginRepository.getRecoveryEmail()
                if (recoveryResult.isSuccess) {
                    // The cast assumes a successful result carries a RecoveryEmailResponse. A
                    // blank resolved email is stored as null, so it counts the same as having no
                    // recovery email.
                    val email = (recoveryResult.data as RecoveryEmailResponse).getResolvedEmail()
                    mutableState.update { state ->
                        state.copy(
                            isLoading = false,
                            currentEmail = email?.takeIf(String::isNotBlank),
                        )
                    }
                } else {
                    // On failure the email stays unknown (null), and the repository's error is
                    // turned into the alert's message.
                    mutableState.update { it.copy(isLoading = false, currentEmail = null) }
                    val context = AppModule.getAppContext()
                    val alert = RecoveryEmailAlerts.createAlertDialog(
                        context = context,
                        message = EmailLoginRepository.getErrorMessage(
                            context,
                            recoveryResult.error,
                        ),
                    )
                    sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
                }
            },
            LoggingTag.LOGIN,
            "RecoveryEmail:fetchRecoveryEmail",
        )
    }

    /**
     * Emits in its own coroutine on viewModelScope, so non-suspending code can call it and the
     * caller does not wait for collectors.
     */
    fun sendUiCommand(command: RecoveryEmailUiCommand.ShowAlert) {
        viewModelScope.launch {
            commandFlow.emit(command)
        }
    }

    fun addRecoveryEmail(email: String) {
        viewModelScope.launch {
            // isLoading is raised before the repository call and lowered in both branches below.
            mutableState.update { it.copy(isLoading = true) }
            val addResult = EmailLoginRepository.addRecoveryEmail(email)
            // On success the address is only pending: currentEmail keeps its old value, and
            // isVerifying marks that a code is now awaited for pendingEmail.
            if (addResult.isSuccess) {
                mutableState.update { state ->
                    state.copy(
                        isLoading = false,
                        isVerifying = true,
                        pendingEmail = email,
                    )
                }
            } else {
                // No alert is sent on success here; only failures produce one.
                mutableState.update { it.copy(isLoading = false) }
                val context = AppModule.getAppContext()
                val alert = RecoveryEmailAlerts.createAlertDialog(
                    context = context,
                    message = EmailLoginRepository.getErrorMessage(
                        context,
                        addResult.error,
                    ),
                )
                sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
            }
        }
    }

    fun removeRecoveryEmail() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val deleteResult = EmailLoginRepository.removeRecoveryEmail()
            if (deleteResult.isSuccess) {
                // Removal clears the saved, pending and verifying fields together, which also ends
                // any unfinished verification.
                mutableState.update { state ->
                    state.copy(
                        isLoading = false,
                        currentEmail = null,
                        isVerifying = false,
                        pendingEmail = null,
                    )
                }
                // The inputs are cleared in a second update, so a collector may briefly see the
                // first state with the old inputs still set.
                mutableState.update { state ->
                    state.copy(newEmail = "", pinCode = "")
                }
                val context = AppModule.getAppContext()
                val alert = ComposeAlertDialogVo(
                    message = context.getString(R.string.recovery_email_removed_message),
                    positiveButtonText = context.getString(R.string.ok),
                )
                sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
            } else {
                mutableState.update { it.copy(isLoading = false) }
                val context = AppModule.getAppContext()
                val alert = RecoveryEmailAlerts.createAlertDialog(
                    context = context,
                    message = EmailLoginRepository.getErrorMessage(
                        context,
                        deleteResult.error,
                    ),
                )
                sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
            }
        }
    }

    fun verifyRecoveryEmailOtp(email: String, pinCode: String) {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val verifyResult = EmailLoginRepository.verifyRecoveryEmailOtp(email, pinCode)
            if (verifyResult.isSuccess) {
                // The verified address becomes currentEmail, and the pending one is dropped.
                mutableState.update { state ->
                    state.copy(
                        isLoading = false,
                        currentEmail = email,
                        isVerifying = false,
                        pendingEmail = null,
                    )
                }
                mutableState.update { state ->
                    state.copy(newEmail = "", pinCode = "")
                }
                val context = AppModule.getAppContext()
                val alert = ComposeAlertDialogVo(
                    message = context.getString(R.string.recovery_email_verified_success),
                    positiveButtonText = context.getString(R.string.ok),
                )
                sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
            } else {
                mutableState.update { it.copy(isLoading = false) }
                val error = verifyResult.error
                val errorCode = error.errorCode
                // Only an ErrorCode.Failed carries the code checked below; any other errorCode
                // leaves failedError null.
                val failedError = errorCode as? ErrorCode.Failed
                val context = AppModule.getAppContext()
                // Example: Failed with code 401 shows the code_expired text. Failed with 500, or a
                // non-Failed error, falls through to the repository's generic message.
                val alert = if (failedError?.code == 401) {
                    RecoveryEmailAlerts.createAlertDialog(
                        context = context,
                        message = context.getString(R.string.code_expired),
                    )
                } else {
                    RecoveryEmailAlerts.createAlertDialog(
                        context = context,
                        message = EmailLoginRepository.getErrorMessage(context, error),
                    )
                }
                // Called for every verify failure; whether anything is actually reported is
                // decided inside the repository.
                EmailLoginRepository.reportVerifyRecoveryEmailOtpErrorIfRequired(errorCode)
                sendUiCommand(RecoveryEmailUiCommand.ShowAlert(alert))
            }
        }
    }
}
