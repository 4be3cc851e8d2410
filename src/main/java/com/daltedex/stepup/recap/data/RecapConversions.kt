/*
 * Maps stored user history into recap models, one WeekActivity per weekly entry; a null weekly
 * list gives an empty result.
 */
package com.daltedex.stepup.recap.data

import com.daltedex.stepup.recap.models.DayActivity
import com.daltedex.stepup.recap.models.WeekActivity
import com.daltedex.stepup.stepmodel.userhistory.UserHistory

/**
 * Converts a [UserHistory] into recap [WeekActivity] models.
 */
internal fun UserHistory.toWeekActivities(): List<WeekActivity> {
    return weeklyStepHistory?.map { weekHistory ->
        WeekActivity().apply {
            // A week without a day list gets an empty one; a day entry with a null date throws.
            activities =
                weekHistory.stepHistory?.map { information ->
                    DayActivity(
                        date = information.date!!,
                        steps = information.steps,
                        distance = information.distance.toDouble(),
                        floors = information.floors
                    )
                } ?: emptyList()
        }
    } ?: emptyList()
}
