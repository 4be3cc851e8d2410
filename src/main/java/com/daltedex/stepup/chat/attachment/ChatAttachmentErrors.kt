/*
 * Maps attachment error codes to user-facing strings. The strings come from the application
 * context that AppModule provides, not from a caller's context, so no Activity is needed to get a
 * message.
 */
package com.daltedex.stepup.chat.attachment

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.network.beans.ErrorCode

object ChatAttachmentErrors {
    fun getErrorMessage(errorCode: ErrorCode): String =
        with(AppModule.appContext()) {
            // Most codes share the general message. Only the not-configured, daily-limit and
            // network codes and the three prepare codes get their own text. Any code not listed,
            // including codes unrelated to attachments, falls through to the general message.
            when (errorCode) {
                ErrorCode.ChatAttachmentNotConfigured -> getString(R.string.chat__attachment_sidebar_too_many_error_msg)
                ErrorCode.ChatAttachmentDailyLimitReached -> getString(R.string.chat__attachment_daily_limit_error_msg)
                ErrorCode.ChatAttachmentUnauthorized -> getString(R.string.chat__attachment_sidebar_general_error_msg)
                ErrorCode.ChatAttachmentValidation -> getString(R.string.chat__attachment_sidebar_general_error_msg)
                ErrorCode.ChatAttachmentSasExpired -> getString(R.string.chat__attachment_sidebar_general_error_msg)
                ErrorCode.ChatAttachmentUploadFailed -> getString(R.string.chat__attachment_sidebar_general_error_msg)
                ErrorCode.ChatAttachmentNetwork -> getString(R.string.chat__attachment_sidebar_generic_network_error_msg)
                ErrorCode.ChatAttachmentCancelled -> getString(R.string.chat__attachment_sidebar_general_error_msg)
                // All three prepare failures (invalid image, encoding failure and oversize) show
                // the too-large message.
                ErrorCode.ChatAttachmentPrepareInvalidImage,
                ErrorCode.ChatAttachmentPrepareEncodingFailed,
                ErrorCode.ChatAttachmentPrepareTooLarge -> getString(R.string.chat__attachment_sidebar_too_large_error_msg)
                else -> getString(R.string.chat__attachment_sidebar_general_error_msg)
            }
        }
}
