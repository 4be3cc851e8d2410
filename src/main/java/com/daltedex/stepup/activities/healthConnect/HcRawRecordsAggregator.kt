/*
 * Reduces raw step records to per-day totals, per-day origin lists and short text summaries.
 * Grouping is by each record's startLocalDate, so a day with no records never appears in the maps.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.stepmodel.HCRawRecord
import java.time.LocalDate
import java.time.ZoneId
import unnamed.ZoneDateFormatMapper

object HcRawRecordsAggregator {

    /**
     * Sums stepCount within each start date. For example, 300 and 200 on one day give 500, and an
     * empty list gives an empty map.
     */
    fun toStepsByDate(hcRawRecords: List<HCRawRecord>): Map<LocalDate, Long> =
        hcRawRecords.groupBy { it.startLocalDate }.mapValues { entry ->
            entry.value.sumOf { it.stepCount }
        }

    // Keeps only records whose recording method is 3 (manual entry).
    fun toManualStepsByDate(hcRawRecords: List<HCRawRecord>): Map<LocalDate, Long> =
        hcRawRecords.filter { it.method == 3 }.let(::toStepsByDate)

    /**
     * Distinct origins keep the order in which they are first seen, and any null origins stay as
     * one null entry.
     */
    fun originsByDate(hcRawRecords: List<HCRawRecord>): Map<LocalDate, List<String?>> =
        hcRawRecords.groupBy { it.startLocalDate }.mapValues { entry ->
            entry.value.map { it.origin }.distinct()
        }

    /**
     * One line per origin, largest step total first: the origin, ":", then its steps by day.
     */
    fun stepsBySourceText(hcRawRecords: List<HCRawRecord>, zoneId: ZoneId): String =
        hcRawRecords.groupBy { it.origin }.entries
            .sortedWith(StepsBySourceTextComparator())
            .joinToString("") { ZoneDateFormatMapper(zoneId, 1).invoke(it) as String }

    fun toStepsByDayText(
        stepsByDate: Map<LocalDate, Long>,
        zoneId: ZoneId,
    ): String {
        // Keeps the ten newest days at most, newest first, then formats each one with
        // ZoneDateFormatMapper and joins them with commas.
        return stepsByDate.entries
            .sortedByDescending { it.key }
            .take(10)
            .joinToString(", ") { ZoneDateFormatMapper(zoneId, 0).invoke(it) as String }
    }
}
