package com.daltedex.stepup.navigation

/**
 * Implemented by fragments that can dismiss the dialogs they show.
 */
interface TabDialogDismisser {
    /**
     * Should be safe to call when no dialog is showing.
     */
    fun dismissTabDialog()
}
