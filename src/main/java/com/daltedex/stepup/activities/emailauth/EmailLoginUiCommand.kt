/*
 * Lists one-off actions that the login flow asks its host to perform.
 */
package com.daltedex.stepup.activities.emailauth

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.utlities.LoginType

/**
 * Because the class is sealed, a when over these four commands is exhaustive.
 */
sealed class EmailLoginUiCommand {
    data class ShowAlert(val alert: ComposeAlertDialogVo) : EmailLoginUiCommand()

    data class RequestSocialLogin(val loginType: LoginType) : EmailLoginUiCommand()

    data object FinishLogin : EmailLoginUiCommand()

    data object OpenProfileCreation : EmailLoginUiCommand()
}
