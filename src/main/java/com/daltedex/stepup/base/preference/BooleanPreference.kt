package com.daltedex.stepup.base.preference

import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class BooleanPreference<in T>(private val preferences: SharedPreferencesWrapper) :
    ReadOnlyProperty<T, Boolean?> {
    override fun getValue(thisRef: T, property: KProperty<*>): Boolean? {
        // Always reads the fixed cached-notification key. When that key is absent it returns null
        // rather than false.
        if (!preferences.contains("Settings.CachedNotificationEnabled")) return null
        return preferences.getBooleanOrDefault("Settings.CachedNotificationEnabled", false)
    }
}
