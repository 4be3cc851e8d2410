/*
 * Result of syncSteps, which always sets exactly one field: message counts on success or an error
 * response.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.activities.MessageCountVo
import com.daltedex.stepup.network.beans.ErrorResponse

data class UnreadCountAndException(
    val messageCountVo: MessageCountVo?,
    val errorResponse: ErrorResponse?,
)
