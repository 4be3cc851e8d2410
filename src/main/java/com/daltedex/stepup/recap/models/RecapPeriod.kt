package com.daltedex.stepup.recap.models

internal sealed class RecapPeriod {
    /**
     * Gives callers the year without matching on the subtype.
     */
    val periodYear: Int
        get() = when (this) {
            is Monthly -> year
            is Yearly -> year
        }

    data class Yearly(
        val year: Int
    ) : RecapPeriod()

    data class Monthly(
        val month: Int,
        val year: Int
    ) : RecapPeriod()
}
