/*
 * Delegates a nullable String property to the preference named by key: assigning null removes the
 * key, any other value is stored with putString, and reads return getString's result directly.
 */
package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference<in T>(private val preferences: SharedPreferencesWrapper, private val key: String) :
    ReadWriteProperty<T, String?> {
    override operator fun setValue(thisRef: T, property: KProperty<*>, value: String?) =
        value?.let { preferences.putString(key, it) } ?: preferences.remove(key)

    override operator fun getValue(thisRef: T, property: KProperty<*>): String? =
        preferences.getString(key)
}
