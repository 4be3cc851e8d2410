@file:JvmName("PrefAsPropertyKt")

package com.daltedex.stepup.base.preference

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.SharedPreferencesWrapper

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

fun booleanPreference(sharedPreferencesWrapper: SharedPreferencesWrapper): BooleanPreference<Any?> =
    BooleanPreference(sharedPreferencesWrapper)

fun intPreferenceNonNull(sharedPreferencesWrapper: SharedPreferencesWrapper): IntPreferenceNonNull<Any?> =
    IntPreferenceNonNull(sharedPreferencesWrapper)
