/*
 * Declares one typed DataStore Preferences key for each field of StepStatsWidgetUiState, matching
 * it by name and type: the two counts use Int keys and the rest use String keys.
 */
package com.daltedex.stepup.widget

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys for DataStore Preferences holding the step widget's values.
 */
object StepWidgetKeys {
    val stepsKey: Preferences.Key<Int> = intPreferencesKey("steps")
    val distanceKey: Preferences.Key<String> = stringPreferencesKey("distance")
    /**
     * Holds the raw type string that the widget passes to
     * CalorieInformationType.getInformationType; calories are hidden when that maps to OFF.
     */
    val caloriesTypeKey: Preferences.Key<String> = stringPreferencesKey("caloriesType")
    val caloriesKey: Preferences.Key<String> = stringPreferencesKey("calories")
    val todayStreakKey: Preferences.Key<Int> = intPreferencesKey("todayStreak")
}
