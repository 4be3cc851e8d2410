/*
 * Orders daily step entries newest date first by swapping the arguments to compareValues; entries
 * with a null date sort last.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation

class DailyStepDescendingComparator : Comparator<DailyStepInformation> {
        override fun compare(
            o1: DailyStepInformation,
            o2: DailyStepInformation
        ): Int {
            return compareValues(o2.date, o1.date)
        }
    }
