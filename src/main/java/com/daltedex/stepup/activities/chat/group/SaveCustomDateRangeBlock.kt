package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.stepmodel.CustomDateRangeSettings
import retrofit2.Response

/**
 * Persists the group's custom date range. When [useCustomRange] is off, a disabled
 * range is sent instead of [settings].
 */
internal class SaveCustomDateRangeBlock(
    private val groupId: String,
    private val useCustomRange: Boolean,
    private val settings: CustomDateRangeSettings,
) {
    /**
     * Returns the raw response, so the caller checks for success. Exceptions from the call are not
     * caught here.
     */
    suspend operator fun invoke(): Response<Void> {
        // When the range is off, the values in settings are dropped.
        val effective = if (useCustomRange) settings else CustomDateRangeSettings(false)
        return SURemoteDataSource.updateGroupSettings(
            groupId = groupId,
            customDateRange = effective,
        )
    }
}
