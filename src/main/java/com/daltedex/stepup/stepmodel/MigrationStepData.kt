/*
 * Groups a step count with four string fields: version, two dates and source.
 */
package com.daltedex.stepup.stepmodel

data class MigrationStepData(
    val version: String,
    val date: String,
    val steps: Int,
    val lastSyncDateTime: String,
    val source: String
)
