/*
 * Bundles daily step summaries, a nullable untyped list of aggregation results and the raw records
 * into one value.
 */
package com.daltedex.stepup.activities.healthConnect

import com.daltedex.stepup.stepmodel.HCRawRecord
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation

data class HCStepBetweenVo (
    val dailyStepInformationList: ArrayList<DailyStepInformation>,
    val aggregationResultGroupedByPeriod: List<Any>?,
    val hcRawRecordsList: List<HCRawRecord>
    )
