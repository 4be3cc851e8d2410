/*
 * Step count from one tracker type, with an epoch start, an optional end and a zone ID string.
 */
package com.daltedex.stepup.network.beans

import com.daltedex.stepup.repositories.TrackerType

data class StepInformation(
    val step: Int,
    val startTimeEpoch: Long,
    val endTimeEpoch: Long? = null,
    val trackerType: TrackerType,
    val zoneIdString: String
)
