/*
 * Pairs a step count with a date string in one immutable value.
 */
package com.daltedex.stepup.stepmodel

data class MigrationHistoryData(
    val steps: Int,
    val date: String
)
