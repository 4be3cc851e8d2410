/*
 * Delegates a nullable Boolean property to one fixed preference key, whichever property it is
 * attached to, so null stands for the key being absent.
 */
package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference<in T>(val preferences: SharedPreferencesWrapper) :
    ReadWriteProperty<T, Boolean?> {
    override fun setValue(thisRef: T, property: KProperty<*>, value: Boolean?) {
        // Null removes the key, so the value reads back as null (never cached).
        value?.let { preferences.putBoolean("Settings.CachedNotificationEnabled", it) }
            ?: preferences.remove("Settings.CachedNotificationEnabled")
    }

    /**
     * The contains check comes first so that an absent key returns null instead of the false
     * default passed below.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): Boolean? {
        if (!preferences.contains("Settings.CachedNotificationEnabled")) return null
        return preferences.getBooleanOrDefault("Settings.CachedNotificationEnabled", false)
    }
}
