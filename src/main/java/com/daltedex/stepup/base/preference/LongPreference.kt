/*
 * Delegates a nullable Long property to the preference named by key, with Long.MIN_VALUE as the
 * sentinel for null.
 */
package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongPreference<in T>(private val preferences: SharedPreferencesWrapper, private val key: String) :
    ReadWriteProperty<T, Long?> {
    /**
     * Null is written as Long.MIN_VALUE instead of removing the key, so the key stays present and
     * getValue turns that value back into null.
     */
    override operator fun setValue(thisRef: T, property: KProperty<*>, value: Long?) =
        preferences.putLong(value ?: Long.MIN_VALUE, key)

    override operator fun getValue(thisRef: T, property: KProperty<*>): Long? {
        val f = preferences.getLong(key)
        // Long.MIN_VALUE marks a missing value
        return if (f == Long.MIN_VALUE) null else f
    }
}
