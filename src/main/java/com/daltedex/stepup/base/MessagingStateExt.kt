/*
 * Builds the MessagingState values shown when there are no steps or no connection. Each text is
 * read from resources when the function is called, and the action passed in becomes the button's
 * handler.
 */
package com.daltedex.stepup.base

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.MessagingState
import unnamed.getStringRes

/**
 * Same reload button as messagingStateWithText, but with an empty message and the handle icon
 * instead of the blob.
 */
fun emptyMessagingState(reloadStepsAction: () -> Unit): MessagingState = MessagingState(
    icon = R.drawable.handle_rounded,
    iconSize = 2,
    message = "",
    buttonTitle = AppModule.applicationContext.getString(R.string.steps_tab_reload_heroes),
    buttonAction = reloadStepsAction
)

fun messagingStateWithText(reloadStepsAction: () -> Unit): MessagingState = MessagingState(
    icon = R.drawable.ic_blob,
    iconSize = 2,
    message = getStringRes(R.string.alpha_no_steps_synced_message),
    buttonTitle = AppModule.applicationContext.getString(R.string.steps_tab_reload_heroes),
    buttonAction = reloadStepsAction
)

/**
 * Shown offline: the no-internet text, with a button that retries.
 */
fun noConnectionMessagingState(retryAction: () -> Unit): MessagingState = MessagingState(
    icon = R.drawable.ic_blob,
    iconSize = 2,
    message = AppModule.getApplicationContext().getString(R.string.no_internet),
    buttonTitle = AppModule.getApplicationContext().getString(R.string.retry_button),
    buttonAction = retryAction
)
