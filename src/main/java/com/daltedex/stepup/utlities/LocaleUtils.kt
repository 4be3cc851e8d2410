package com.daltedex.stepup.utlities

/**
 * Returns false if the app locale's country is one of the excluded countries, true otherwise.
 */
fun isCountryNotExcluded(): Boolean {
    val appLocale = getAppLocale()
    // Uppercasing matches "us" against "US". An empty country code is never excluded.
    val countryCode = appLocale.country.uppercase()

    val blacklistedCountries = listOf("US", "LR", "MM") // US (United States), LR (Liberia), MM (Myanmar)

    return countryCode !in blacklistedCountries
}
