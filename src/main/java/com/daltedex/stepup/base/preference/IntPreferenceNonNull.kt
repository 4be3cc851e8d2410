/*
 * Exposes a read-only Int property backed by the fixed updateCount key, with 0 passed as its
 * default.
 */
package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class IntPreferenceNonNull<in T>(private val preferences: SharedPreferencesWrapper) :
    ReadOnlyProperty<T, Int> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): Int =
        preferences.getIntOrDefault("updateCount", 0)
}
