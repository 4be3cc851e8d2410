package com.daltedex.stepup.recap.models

sealed class RecapPeriod {
    abstract val year: Int

    /**
     * Gives callers the year without matching on the subtype.
     */
    val periodYear: Int
        get() = when (this) {
            is Monthly -> year
            is Yearly -> year
        }

    data class Yearly(
        override val year: Int
    ) : RecapPeriod()

    data class Monthly(
        val month: Int,
        override val year: Int
    ) : RecapPeriod()

    companion object {
        /** The period of a recap opened without one: the app's yearly recap, 2025. */
        val FULL_HISTORY: RecapPeriod = Yearly(2025)
    }
}
