/*
 * Configures the V2 dialog: title, optional message, action buttons, an optional cancel label with
 * its callback, and which gestures dismiss it.
 */
package com.daltedex.stepup.bottomsheet

import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo

data class OptionsBottomSheetV2Vo(
    val title: String?,
    val message: String? = null,
    val buttons: List<DialogContentButtonVo>,
    val cancelButtonText: String? = null,
    val onCancel: () -> Unit = {},
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true
)
