/*
 * Maps the one-letter result codes to WIN and LOSS and back again.
 */
package com.daltedex.stepup.stepmodel.comparison

enum class CompetitionResult(val result: String) {
    WIN("W"),
    LOSS("L");

    override fun toString(): String = result

    companion object {
        fun fromString(value: String): CompetitionResult? {
            // The match is exact and case-sensitive, so any other code, including a lowercase one,
            // gives null.
            return values().find { it.result == value }
        }
    }
}
