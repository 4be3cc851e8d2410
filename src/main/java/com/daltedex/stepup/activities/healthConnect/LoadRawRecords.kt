/*
 * Asks the step data source for seven days of history ending at the current time in the system
 * default zone, then sorts the raw records by descending start time; no data yields an empty list.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.repositories.HealthConnectStepDataSource
import com.daltedex.stepup.stepmodel.HCRawRecord
import java.time.ZoneId
import java.util.UUID

/**
 * Loads the raw Health Connect step records, newest first.
 */
internal suspend fun loadRawRecords(): List<HCRawRecord> {
    val zoneId = ZoneId.systemDefault()
    val endMillis = System.currentTimeMillis()
    // Only the first four characters of a random UUID are used as the request id.
    val requestId = UUID.randomUUID().toString().take(4)
    val data = HealthConnectStepDataSource.fetchHistorySteps(
        requestId,
        endMillis,
        zoneId,
        7,
        false
    ).dataOrNull
    if (data != null) {
        return data.hcRawRecordsList.sortedWith(
            HcRawRecordsByStartTimeDescending(zoneId)
        )
    }
    return emptyList()
}
