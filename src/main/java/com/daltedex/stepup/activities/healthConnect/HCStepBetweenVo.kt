package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.stepmodel.HCRawRecord

/**
 * Only aggregationResultGroupedByPeriod may be null; the other two lists are required.
 */
data class HCStepBetweenVo (
    val dailyStepInformationList: ArrayList<DailyStepInformation>,
    val aggregationResultGroupedByPeriod: List<Any>?,
    val hcRawRecordsList: List<HCRawRecord>
    )
