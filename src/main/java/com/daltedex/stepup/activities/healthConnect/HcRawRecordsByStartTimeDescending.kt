/*
 * Orders raw step records newest first by swapping the operands when comparing their start times
 * as epoch millis in the held zone.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.stepmodel.HCRawRecord
import java.time.ZoneId

class HcRawRecordsByStartTimeDescending(
    val zoneId: java.time.ZoneId
) : Comparator<HCRawRecord> {
    override fun compare(first: HCRawRecord, second: HCRawRecord): Int {
        return second.startTimeEpochMillis(zoneId).compareTo(first.startTimeEpochMillis(zoneId))
    }
}
