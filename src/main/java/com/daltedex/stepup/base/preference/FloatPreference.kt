package com.daltedex.stepup.base.preference

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Takes no preferences or key, so it has nothing to read.
 */
class FloatPreference<in T> : ReadOnlyProperty<T, Float> {
    // Reading is not supported and always fails.
    override operator fun getValue(thisRef: T, property: KProperty<*>): Float =
        throw NullPointerException()
}
