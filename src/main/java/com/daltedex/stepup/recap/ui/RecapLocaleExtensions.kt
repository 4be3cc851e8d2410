package com.daltedex.stepup.recap.ui

/**
 * Regions the recap picks distance landmarks for.
 */
internal object RecapLocaleExtensions {
    enum class Continent {
        NORTH_AMERICA,
        SOUTH_AMERICA,
        EUROPE,
        ASIA,
        OCEANIA,
        AFRICA,
        UNKNOWN
    }
}
