/*
 * Defines a closed set of three object cases that callers match exhaustively.
 */
package com.daltedex.stepup.base.adapters.ui

sealed class ShowAlertDismissAction {
    object DISMISS: ShowAlertDismissAction()
    object FINISH: ShowAlertDismissAction()
    object NavigateBack: ShowAlertDismissAction()
}
