/*
 * Turns one page of Health Connect steps records into display records, with both times formatted
 * in the given zone.
 */
package com.daltedex.stepup.activities.healthConnect

import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.response.ReadRecordsResponse
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.stepmodel.HCRawRecord
import java.time.ZoneId

fun mapPageRecords(
    response: ReadRecordsResponse<StepsRecord>,
    zoneId: ZoneId
): List<HCRawRecord> {
    // The output has one entry per input record, kept in the response's order.
    return response.records.map { record ->
        val startTime = record.startTime.atZone(zoneId)
            .format(AppModule.dateTimeFormatter)
        val endTime = record.endTime.atZone(zoneId)
            .format(AppModule.dateTimeFormatter)
        // A record with no start zone offset gets the label "none", and a negative step count
        // becomes zero.
        HCRawRecord(
            startTime,
            endTime,
            record.startZoneOffset?.id ?: "none",
            record.metadata.dataOrigin.packageName,
            record.metadata.recordingMethod,
            record.count.takeIf { it >= 0 } ?: 0L
        )
    }
}
