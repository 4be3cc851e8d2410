@file:JvmName("PrefAsPropertyKt")

package com.daltedex.stepup.base.preference

import com.daltedex.stepup.AppModule

/**
 * Each factory binds its delegate to AppModule.sharedPreferencesWrapper, so callers give only the
 * key and any default.
 */
fun stringPreference(key: String): StringPreference<Any?> =
    StringPreference(AppModule.sharedPreferencesWrapper, key)

/**
 * Argument order is default, then key.
 */
fun intPreference(defaultValue: Int, key: String): IntPreference<Any?> =
    IntPreference(AppModule.sharedPreferencesWrapper, key, defaultValue)

fun longPreference(key: String): LongPreference<Any?> =
    LongPreference(AppModule.sharedPreferencesWrapper, key)

fun booleanPreferenceNonNull(key: String, defaultValue: Boolean): BooleanPreferenceNonNull<Any?> =
    BooleanPreferenceNonNull(AppModule.sharedPreferencesWrapper, key, defaultValue)
