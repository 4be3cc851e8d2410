/*
 * Wraps the recap title that RecapDataProcessor builds for the period.
 */
package com.daltedex.stepup.recap.models

data class RecapIntroVo(
    val forPeriod: String
)
