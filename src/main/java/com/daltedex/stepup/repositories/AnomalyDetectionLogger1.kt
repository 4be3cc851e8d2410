package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.StepInformation
import java.time.ZoneId

/**
 * Holds six points, the seconds count and zone so StepUpRepository.setCrashlyticsKeys runs only when
 * invoked; its result is returned as Any.
 */
internal class AnomalyDetectionLogger(
    private val firstPoint: StepInformation,
    private val secondPoint: StepInformation,
    private val thirdPoint: StepInformation,
    private val fourthPoint: StepInformation,
    private val fifthPoint: StepInformation,
    private val sixthPoint: StepInformation,
    private val secondsFromMidnight: Long,
    private val zone: ZoneId
) : () -> Any {
    override fun invoke(): Any {
        return StepUpRepository.setCrashlyticsKeys(
            firstPoint,
            secondPoint,
            thirdPoint,
            fourthPoint,
            fifthPoint,
            sixthPoint,
            secondsFromMidnight,
            zone
        )
    }
}
