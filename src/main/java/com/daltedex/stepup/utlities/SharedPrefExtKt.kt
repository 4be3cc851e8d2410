/*
 * Removes every preference whose key contains the substring, matched case-sensitively, in a single
 * edit. If no key matches, nothing is written.
 */
@file:JvmName("SharedPrefExtKt")

package com.daltedex.stepup.utlities

fun SharedPreferencesWrapper.removeKeysContaining(substring: String) {
    val prefs = this.preferences
    val keysToRemove = mutableListOf<String>()

    for (key in prefs.all.keys) {
        if (key.contains(substring, false)) {
            keysToRemove.add(key)
        }
    }

    if (keysToRemove.isNotEmpty()) {
        val editor = prefs.edit()
        for (key in keysToRemove) {
            editor.remove(key)
        }
        // commit writes synchronously, blocking the caller until the removal is stored.
        editor.commit()
    }
}
