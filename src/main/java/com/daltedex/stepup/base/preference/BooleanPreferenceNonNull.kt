/*
 * Delegates a non-null Boolean property to the preference named by key: writes store the value
 * with putBoolean and reads pass defaultValue to getBooleanOrDefault, so there is no null case.
 */
package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreferenceNonNull<in T>(
    private val preferences: SharedPreferencesWrapper,
    private val key: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<T, Boolean> {
    override operator fun setValue(thisRef: T, property: KProperty<*>, value: Boolean) =
        preferences.putBoolean(key, value)

    override operator fun getValue(thisRef: T, property: KProperty<*>): Boolean =
        preferences.getBooleanOrDefault(key, defaultValue)
}
