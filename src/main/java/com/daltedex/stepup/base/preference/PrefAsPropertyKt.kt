/*
 * Factory functions build the preference delegates with the type parameter fixed to Any?, so each
 * delegate can back a property in any class; four bind AppModule.sharedPreferencesWrapper, while
 * booleanPreference and intPreferenceNonNull take the wrapper from the caller.
 */
@file:JvmName("PrefAsPropertyKt")

package com.daltedex.stepup.base.preference

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.SharedPreferencesWrapper

fun stringPreference(prefKey: String): StringPreference<Any?> =
    StringPreference(AppModule.sharedPreferencesWrapper, prefKey)

/**
 * Takes default before prefKey, which is the reverse of the IntPreference constructor's order.
 */
fun intPreference(default: Int, prefKey: String): IntPreference<Any?> =
    IntPreference(AppModule.sharedPreferencesWrapper, prefKey, default)

fun longPreference(prefKey: String): LongPreference<Any?> =
    LongPreference(AppModule.sharedPreferencesWrapper, prefKey)

fun booleanPreferenceNonNull(prefKey: String, default: Boolean): BooleanPreferenceNonNull<Any?> =
    BooleanPreferenceNonNull(AppModule.sharedPreferencesWrapper, prefKey, default)

fun booleanPreference(sharedPreferencesWrapper: SharedPreferencesWrapper): BooleanPreference<Any?> =
    BooleanPreference(sharedPreferencesWrapper)

fun intPreferenceNonNull(sharedPreferencesWrapper: SharedPreferencesWrapper): IntPreferenceNonNull<Any?> =
    IntPreferenceNonNull(sharedPreferencesWrapper)
