package com.daltedex.stepup.activities.history

/**
 * How the history bars sum up a week or month: the average day or the total of its days.
 */
enum class AggregationMode {
    Average,
    Total,
}
