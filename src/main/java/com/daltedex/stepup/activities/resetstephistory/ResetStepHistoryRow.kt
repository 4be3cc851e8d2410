/*
 * Holds one row of data for a single date: the server step count, which may be null, the local
 * count and an optional DailyStepInformation.
 */
package com.daltedex.stepup.activities.resetstephistory

import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import java.util.Date

data class ResetStepHistoryRow(
    val rowId : Int,
    val date : Date,
    val serverStep : Int?,
    val localStep : Int,
    val hasUpdate : DailyStepInformation?
) {
    /**
     * Replaces the generated text and labels rowId as id, while equals, hashCode and copy still
     * use all five properties.
     */
    override fun toString(): String {
        return "ResetStepHistoryRow(id=$rowId, date=$date, serverStep=$serverStep, localStep=$localStep, hasUpdate=$hasUpdate)"
    }
}
