/*
 * Delegates a nullable Int property to the preference named by key, removing the key when null is
 * assigned.
 */
package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference<in T>(
    private val preferences: SharedPreferencesWrapper,
    private val key: String,
    private val defaultValue: Int
) : ReadWriteProperty<T, Int?> {

    override operator fun setValue(thisRef: T, property: KProperty<*>, value: Int?) {
        value?.let { preferences.putInt(it, key) } ?: preferences.remove(key)
    }

    /**
     * Nothing here maps a missing key back to null; reads hand key and defaultValue to
     * getIntOrDefault.
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): Int? =
        preferences.getIntOrDefault(key, defaultValue)
}
