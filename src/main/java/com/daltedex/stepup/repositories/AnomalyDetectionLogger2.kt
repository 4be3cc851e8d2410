package com.daltedex.stepup.repositories

import com.daltedex.stepup.network.beans.StepInformation
import java.time.ZoneId

/**
 * Stores its arguments now and passes them unchanged to StepUpRepository.setCrashlyticsKeys on each
 * invocation, returning whatever that call gives back.
 */
internal class SecondAnomalyDetectionLogger(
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
