package com.daltedex.stepup.recap.models

/**
 * The pages a recap can show, in the order RecapViewModel adds them. key names the page in
 * analytics and in the share account.
 */
enum class RecapPageType(val key: String) {
    INTRO("Intro"),
    STEPS("Steps"),
    DISTANCE("Distance"),
    FLOORS("Floors"),
    BEST_DAY("BestDay"),
    MONTHLY_STEPS("MonthlySteps"),
    GLOBAL_RANK("GlobalRank"),
    COUNTRY_RANK("CountryRank"),
    CITY_RANK("CityRank"),
    BEST_DAY_OF_WEEK("BestDayOfWeek"),
    GOALS("Goals"),
    PERSONALITY("Personality"),
    SUMMARY_CARD("SummaryCard");

    fun analyticsName(): String = key
}
