/*
 * Mutable holder for a list of day activities, empty until assigned.
 */
package com.daltedex.stepup.recap.models

class WeekActivity {
    var activities: List<DayActivity> = emptyList()
}
