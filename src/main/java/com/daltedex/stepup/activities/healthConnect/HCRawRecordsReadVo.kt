/*
 * Holds a list of raw records together with an optional partialDate, which defaults to null.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.stepmodel.HCRawRecord
import java.time.LocalDate

data class HCRawRecordsReadVo(
    val hcRawRecordsList: List<HCRawRecord>,
    val partialDate: LocalDate? = null
)
