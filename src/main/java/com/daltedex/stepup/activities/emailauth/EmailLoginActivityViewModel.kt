/*
 * Runs an email sign-in screen that moves from entering an email, through PIN checking, to an
 * optional recovery-email step, and ends in profile creation or finishing. A state flow holds
 * lasting screen state: the step, the loading flags, the email and PIN, the sent addresses and any
 * matching-account dialog. A shared flow carries one-off commands, such as alerts and navigation.
 * verifyEmailOtp reads the email and PIN from the current state, so the UI must write them into
 * mutableUiState before calling it. On success it saves credentials and refreshes the session, and
 * navigateAfterLogin reads the profile flag it set.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIOWithGlobalExceptionHandler
import com.daltedex.stepup.core.logDebug
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.repositories.EmailLoginRepository
import com.daltedex.stepup.stepmodel.email.CompleteEmailSignInResponse
import com.daltedex.stepup.stepmodel.email.InitiateEmailSignInResponse
import com.daltedex.stepup.stepmodel.email.MatchingAccountsWrapper
import com.daltedex.stepup.utlities.LoginType
import com.daltedex.stepup.utlities.UserData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.getStringRes

class EmailLoginActivityViewModel : ViewModel() {

    /**
     * Starts on the EMAIL_ADD step with flags off, zero cooldown, empty strings and no dialog. The
     * arguments are positional, so reordering EmailLoginUiState's constructor parameters silently
     * changes what each value means.
     */
    internal val mutableUiState = MutableStateFlow(
        EmailLoginUiState(EmailLoginStep.EMAIL_ADD, false, false, 0, null, "", "", "", "", null)
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * With no replay, commands emitted while nothing collects are lost. The extra buffer lets emit
     * return at once for up to 7 pending commands when collectors lag.
     */
    private val mutableUiCommands = MutableSharedFlow<EmailLoginUiCommand>(extraBufferCapacity = 7)
    val uiCommands = mutableUiCommands.asSharedFlow()

    /**
     * Set by verifyEmailOtp and read by navigateAfterLogin, including a later call from
     * verifyRecoveryEmailOtp, so the PIN step must run first.
     */
    private var askToFillProfile = false
    /**
     * Kept so a fresh email submission can cancel a running countdown.
     */
    private var resendCooldownJob: Job? = null

    /**
     * Prefills the email only when the previous sign-in used email. "nullOrEmpty" is the default
     * for a missing key, and orEmpty only matters if getString returns null.
     */
    init {
        val lastType = AppModule.stepCounterSharedPreferences.getString(
            "lastLoginType", "nullOrEmpty",
        ).orEmpty()
        if (lastType == "email") {
            val lastEmail = AppModule.stepCounterSharedPreferences.getString(
                "lastLoginEmail", "nullOrEmpty",
            ).orEmpty()
            // A missing lastLoginEmail key yields the sentinel and leaves the email field empty.
            if (lastEmail != "nullOrEmpty") mutableUiState.update { it.copy(email = lastEmail) }
        }
    }

    /**
     * Emits in a new coroutine so callers need not suspend, and so code running inside another
     * coroutine can fire a command and carry on.
     */
    internal fun sendUiCommand(command: EmailLoginUiCommand) {
        viewModelScope.launch {
            logDebug(LoggingTag.LOGIN, "Sending command:$command")
            mutableUiCommands.emit(command)
        }
    }

    /**
     * Sends the email to the repository. On success it moves to PIN verification; on failure it
     * stays on the current step and shows an alert with the repository's error message.
     */
    fun loginOrSignUpWithEmail(email: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val initiateEmailSignInResponse = EmailLoginRepository.loginOrSignUpWithEmail(email)
            if (initiateEmailSignInResponse.isSuccess) {
                // If the server omits emailsSent or sends an empty list, the typed email is used,
                // so the list always has at least one entry. Its size later decides whether the
                // recovery-email step is offered.
                val emailsSent = (initiateEmailSignInResponse.data as InitiateEmailSignInResponse)
                    .emailsSent?.takeIf { it.isNotEmpty() } ?: listOf(email)
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        loginStep = EmailLoginStep.EMAIL_PIN_VERIFY,
                        emailsSent = emailsSent,
                        resendCooldownSecondsRemaining = 0,
                    )
                }
                // Clears any countdown left from an earlier resend, so its ticks cannot overwrite
                // the zero set just above.
                resendCooldownJob?.cancel()
            } else {
                mutableUiState.update { it.copy(isLoading = false) }
                val context = AppModule.appContext
                sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildAlert(
                            context,
                            title = context.getString(R.string.generic_email_sign_in_error),
                            message = EmailLoginRepository.getErrorMessage(context, initiateEmailSignInResponse.error),
                        )
                    )
                )
            }
        }
    }

    /**
     * Uses the same repository call as the first submission, but tracks progress with isResending
     * instead of isLoading, so the PIN screen stays in place.
     */
    fun resendEmailOtp(email: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isResending = true) }
            val response = EmailLoginRepository.loginOrSignUpWithEmail(email)
            mutableUiState.update { it.copy(isResending = false) }
            if (response.isSuccess) {
                // Shows 20 at once. The ticker then writes 19 down to 0, one second apart, so
                // after 5 s the UI shows 15 and after 20 s it shows 0.
                mutableUiState.update { it.copy(resendCooldownSecondsRemaining = 20) }
                resendCooldownJob = startResendCooldown()
                val context = AppModule.appContext
                sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildAlert(
                            context,
                            null,
                            context.getString(R.string.email_login_resent_success),
                        )
                    )
                )
            } else {
                sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildErrorAlert(AppModule.appContext, response.error)
                    )
                )
            }
        }
    }

    // Counts the remaining seconds down to 0, one step per second
    private fun startResendCooldown(): Job = viewModelScope.launch {
        // Starts at 19 because 20 was already written by resendEmailOtp. Twenty one-second delays
        // span the full cooldown.
        for (remaining in 19 downTo 0) {
            delay(1000)
            mutableUiState.update { it.copy(resendCooldownSecondsRemaining = remaining) }
        }
    }

    /**
     * On success it moves to the recovery PIN step. A failure keeps the step and shows a
     * whitelist-specific title with the repository's error message.
     */
    fun addRecoveryEmail(email: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val response = EmailLoginRepository.addRecoveryEmail(email)
            if (response.isSuccess) {
                mutableUiState.update {
                    it.copy(isLoading = false, loginStep = EmailLoginStep.RECOVERY_EMAIL_PIN_VERIFY)
                }
            } else {
                mutableUiState.update { it.copy(isLoading = false) }
                val context = AppModule.appContext
                sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildAlert(
                            context,
                            title = context.getString(R.string.generic_add_email_to_whitelist_error),
                            message = EmailLoginRepository.getErrorMessage(context, response.error),
                        )
                    )
                )
            }
        }
    }

    /**
     * On success it goes straight to navigateAfterLogin, reusing the askToFillProfile value set
     * during the earlier PIN verification.
     */
    fun verifyRecoveryEmailOtp(email: String, otp: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val response = EmailLoginRepository.verifyRecoveryEmailOtp(email, otp)
            if (response.isSuccess) {
                mutableUiState.update { it.copy(isLoading = false) }
                navigateAfterLogin()
                return@launch
            }
            mutableUiState.update { it.copy(isLoading = false) }
            // errorOrNull may give null, in which case the 401 branch is skipped and the failure
            // is reported below.
            val errorCode = response.errorOrNull?.errorCode
            // A 401 shows the generic login error and is not reported.
            if (errorCode is ErrorCode.Failed && errorCode.code == 401) {
                val context = AppModule.appContext
                sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildAlert(
                            context,
                            context.getString(R.string.oops),
                            context.getString(R.string.generic_login_error)
                        )
                    )
                )
                return@launch
            }
            // Other failures are reported before the alert is shown.
            EmailLoginRepository.reportVerifyRecoveryEmailOtpErrorIfRequired(response.error.errorCode)
            sendUiCommand(
                EmailLoginUiCommand.ShowAlert(
                    EmailLoginAlerts.buildErrorAlert(AppModule.appContext, response.error)
                )
            )
        }
    }

    /**
     * A blank PIN is rejected at once, before any coroutine or loading state. Otherwise the
     * network work runs inside launchIOWithGlobalExceptionHandler, tagged for login logging.
     */
    fun verifyEmailOtp(isAppLaunch: Boolean) {
        // Both values are trimmed, so padded input is sent without surrounding spaces.
        val email = mutableUiState.value.email.trim()
        val pinCode = mutableUiState.value.pinCode.trim()
        if (pinCode.isBlank()) {
            val context = AppModule.appContext
            sendUiCommand(EmailLoginUiCommand.ShowAlert(
                EmailLoginAlerts.buildAlert(context, null, context.getString(R.string.email_pin_code_empty_error))
            ))
            return
        }
        viewModelScope.launchIOWithGlobalExceptionHandler({
            mutableUiState.update { it.copy(isLoading = true) }
            val emailAuthResponse = EmailLoginRepository.verifyEmailPin(email, pinCode, isAppLaunch)
            if (emailAuthResponse.isFailed) {
                val errorCode = emailAuthResponse.errorOrNull?.errorCode
                val failed = errorCode as? ErrorCode.Failed
                // A 409 carries a JSON list of matching accounts in errMessage. If that list turns
                // into a non-empty result, a choice dialog is shown instead of an error alert.
                if (failed != null && failed.code == 409) {
                    val err = failed.errMessage
                    val list = if (err.isNullOrBlank()) {
                        null
                    } else {
                        // runCatching also catches coroutine cancellation, so it is rethrown below
                        // to let the coroutine stop. Any other parse error is treated as no list.
                        val parseResult = runCatching {
                            AppModule.gson.fromJson<MatchingAccountsWrapper?>(
                                err,
                                object : TypeToken<MatchingAccountsWrapper>() {}.type
                            )?.matchingAccounts
                        }
                        val parseError = parseResult.exceptionOrNull()
                        if (parseError is CancellationException) throw parseError
                        val rawList = parseResult.getOrNull()
                        if (rawList == null) logInfo(LoggingTag.LOGIN, "Received $err and list was null")
                        // distinctBy keeps the first account of each login type, then only email,
                        // Google, Facebook and Apple remain. For example, [EMAIL, GOOGLE, EMAIL]
                        // becomes [EMAIL, GOOGLE].
                        rawList
                            ?.distinctBy { it.loginType }
                            ?.filter {
                                it.loginType == LoginType.EMAIL ||
                                    it.loginType == LoginType.GOOGLE ||
                                    it.loginType == LoginType.FACEBOOK ||
                                    it.loginType == LoginType.APPLE
                            }
                    }
                    // A null or empty list falls through to the generic failure handling below, as
                    // if no accounts matched.
                    if (!list.isNullOrEmpty()) {
                        mutableUiState.update { oldState ->
                            val defaultTitle = if (list.size == 1) getStringRes(R.string.verify_pin_account_exists_other_login_method_title)
                            else getStringRes(R.string.verify_pin_accounts_exist_other_login_method_title)
                            // Blank names are dropped and duplicates removed, so this count can be
                            // smaller than list.size.
                            val loginNames = list
                                .map { it.loginType.apiValue }
                                .filterNot(String::isBlank)
                                .toSet()
                                .toList()
                            // Joins the login names as "a, b and c"
                            val possibleLogins = when (loginNames.size) {
                                0 -> ""
                                1 -> loginNames.first()
                                else -> loginNames.dropLast(1).joinToString(", ") +
                                    " " + getStringRes(R.string.and) + " " + loginNames.last()
                            }
                            // The singular message takes the joined names twice around the email,
                            // while the plural one takes them once.
                            val defaultBody = if (list.size == 1) AppModule.appContext.getString(
                                R.string.verify_pin_account_exists_other_login_method_message,
                                possibleLogins, email, possibleLogins
                            )
                            else AppModule.appContext.getString(
                                R.string.verify_pin_accounts_exist_other_login_method_message,
                                possibleLogins, email
                            )
                            oldState.copy(
                                isLoading = false,
                                matchingAccountDialog = MatchingAccountDialogVo(
                                    matchingAccountsPromptTitle = defaultTitle,
                                    matchingAccountsPromptMessage = defaultBody,
                                    matchingAccounts = list,
                                )
                            )
                        }
                        // Leaves loading off and the dialog set. goBack or resetUiState clears it
                        // later.
                        return@launchIOWithGlobalExceptionHandler
                    }
                }
                mutableUiState.update { it.copy(isLoading = false) }
                // A 401 shows a generic message instead of the server error, and is not
                // reported.
                if (failed != null && failed.code == 401) {
                    val context = AppModule.appContext
                    return@launchIOWithGlobalExceptionHandler sendUiCommand(
                        EmailLoginUiCommand.ShowAlert(
                            EmailLoginAlerts.buildAlert(
                                context,
                                context.getString(R.string.oops),
                                context.getString(R.string.generic_login_error)
                            )
                        )
                    )
                }
                // Any other failure, including a non-Failed or null error code, goes to the
                // repository's report check before the error alert.
                EmailLoginRepository.reportVerifyEmailPinErrorIfRequired(failed)
                sendUiCommand(EmailLoginUiCommand.ShowAlert(
                    EmailLoginAlerts.buildErrorAlert(AppModule.appContext, emailAuthResponse.error)
                ))
                return@launchIOWithGlobalExceptionHandler
            }
            val completeEmailSignInResponse = emailAuthResponse.data as CompleteEmailSignInResponse
            val userId = completeEmailSignInResponse.userId.orEmpty()
            val userToken = completeEmailSignInResponse.userToken.orEmpty()
            // Stops before anything is saved, so a response without an id or token leaves the
            // stored login state untouched.
            if (userId.isBlank() || userToken.isBlank()) {
                logInfo(LoggingTag.LOGIN, "userId or userToken is null errorCode : ${emailAuthResponse.errorOrNull?.errorCode}")
                mutableUiState.update { it.copy(isLoading = false) }
                val context = AppModule.appContext
                return@launchIOWithGlobalExceptionHandler sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildAlert(
                            context,
                            context.getString(R.string.oops),
                            context.getString(R.string.apple_login_failed)
                        )
                    )
                )
            }
            // A missing newUser flag counts as an existing user, so the profile check below still
            // runs.
            askToFillProfile = completeEmailSignInResponse.newUser ?: false
            logDebug(LoggingTag.LOGIN, "verifyPin:askToFillProfile:$askToFillProfile")

            // commit = true writes synchronously, so the id, token and logged-in flag are on disk
            // before the profile and session calls below start.
            AppModule.stepCounterSharedPreferences.edit(commit = true) {
                putString("userlogintype", "email")
                putString("lastLoginType", "email")
                putString("userId", userId)
                putString("userToken", userToken)
                putString("userEmail", email)
                putString("lastLoginEmail", email)
                putBoolean("userIsLoggedIn", true)
            }

            // Only returning users fetch their profile. A null response or a blank first name
            // still forces profile creation, since the null becomes an empty string.
            if (completeEmailSignInResponse.newUser != true) {
                with(NetworkModule.stepUpEndPoints.getProfileDetails()) {
                    UserData.setUserName(this?.firstName, this?.lastName)
                    if (this?.firstName.orEmpty().isBlank()) askToFillProfile = true
                }
            }

            // If the session refresh fails, the flow stops with an alert, while the credentials
            // written above stay stored.
            val refreshSessionResponse = EmailLoginRepository.postSignIn()
            if (refreshSessionResponse.isFailed) {
                mutableUiState.update { it.copy(isLoading = false) }
                val context = AppModule.appContext
                return@launchIOWithGlobalExceptionHandler sendUiCommand(
                    EmailLoginUiCommand.ShowAlert(
                        EmailLoginAlerts.buildAlert(
                            context,
                            context.getString(R.string.oops),
                            context.getString(R.string.generic_session_refresh, EmailLoginRepository.getErrorMessage(context, refreshSessionResponse.error))
                        )
                    )
                )
            }

            // Uses the addresses recorded by loginOrSignUpWithEmail. For example, two sent
            // addresses mean more than one is registered, so the recovery prompt is skipped.
            val hasMultipleEmailsRegistered =
                (mutableUiState.value.emailsSent?.size ?: 0) > 1
            val promptRecoveryEmail = completeEmailSignInResponse.promptRecoveryEmail ?: false

            mutableUiState.update { it.copy(isLoading = false) }
            // The recovery-email step is shown only when the server asks for it and at most one
            // address was emailed. Otherwise the flow goes straight to navigation.
            if (promptRecoveryEmail && !hasMultipleEmailsRegistered) {
                mutableUiState.update { it.copy(loginStep = EmailLoginStep.RECOVERY_EMAIL_ADD) }
                return@launchIOWithGlobalExceptionHandler
            }
            navigateAfterLogin()
        }, LoggingTag.LOGIN, "EmailAuth:verifyPin")
    }

    /**
     * Profile creation takes precedence, so only one of the two commands is sent.
     */
    fun navigateAfterLogin() {
        if (askToFillProfile) return sendUiCommand(EmailLoginUiCommand.OpenProfileCreation)
        sendUiCommand(EmailLoginUiCommand.FinishLogin)
    }

    fun resetUiState() {
        mutableUiState.update { it.copy(matchingAccountDialog = null) }
    }

    /**
     * While the matching-account dialog is open, back only closes it. Otherwise it returns to
     * email entry and clears the PIN but keeps the email.
     */
    fun goBack() {
        if (mutableUiState.value.matchingAccountDialog?.matchingAccounts != null) return resetUiState()
        mutableUiState.update {
            it.copy(loginStep = EmailLoginStep.EMAIL_ADD, pinCode = "")
        }
    }

}
