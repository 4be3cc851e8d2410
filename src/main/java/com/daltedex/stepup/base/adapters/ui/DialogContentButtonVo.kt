/*
 * Holds the text, click handler, color and enabled flag for one dialog button.
 */
package com.daltedex.stepup.base.adapters.ui

import androidx.annotation.ColorRes

data class DialogContentButtonVo(
    val text: String,
    val onClick: () -> Unit,
    @ColorRes val colorRes: Int = ComposeAlertDialogDefaults.defaultButtonColorRes,
    val enabled: Boolean = true
) {
    companion object {
        /**
         * Returns a copy with only the click handler replaced, the same as copy(onClick =
         * onClick).
         */
        fun DialogContentButtonVo.withOnClick(onClick: () -> Unit): DialogContentButtonVo {
            return DialogContentButtonVo(text, onClick, colorRes, enabled)
        }
    }
}
