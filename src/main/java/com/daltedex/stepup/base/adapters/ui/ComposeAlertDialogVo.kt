/*
 * Describes one alert for ComposeAlertDialog: its texts, each button's click lambda and color, and
 * what every way of closing it does.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.annotation.ColorRes

/**
 * A null button text leaves that button out; every dismiss action defaults to DISMISS, and only
 * positiveButtonText has no default value.
 */
data class ComposeAlertDialogVo(
    val title: String? = null,
    val message: String? = null,

    val positiveButtonText: String?,
    val positiveDismissAction: ShowAlertDismissAction = ShowAlertDismissAction.DISMISS,
    val positiveButtonLambda: (() -> Unit)? = null,
    @ColorRes val positiveButtonColorRes: Int = ComposeAlertDialogDefaults.defaultButtonColorRes,

    val negativeButtonText: String? = null,
    val negativeDismissAction: ShowAlertDismissAction = ShowAlertDismissAction.DISMISS,
    val negativeButtonLambda: (() -> Unit)? = null,
    @ColorRes val negativeButtonColorRes: Int = ComposeAlertDialogDefaults.defaultButtonColorRes,

    val onDismissAction: ShowAlertDismissAction = ShowAlertDismissAction.DISMISS,

    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
)
