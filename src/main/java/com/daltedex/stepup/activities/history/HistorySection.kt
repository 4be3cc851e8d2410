/*
 * Holds one history period: its header key, step and day totals, and its row items.
 */
package com.daltedex.stepup.activities.history

data class HistorySection(
    val headerKey: HeaderKey,
    val totalSteps: Int,
    val totalDays: Int,
    val items: ArrayList<Any> = ArrayList()
)
