@file:JvmName("SharedPreferenceExtKt")

package com.daltedex.stepup.utlities

import android.content.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import unnamed.PreferenceFlowListener
import unnamed.SettingsPreferenceListener

/**
 * Shared preference extension function to check pref and listen to pref change
 *
 * @param key [String]
 * @return [Flow<Boolean>]
 */

fun SharedPreferences.listenKey(key: String): Flow<Boolean> = channelFlow {

	// The current value is emitted first, so collectors start with a value without waiting for a
	// change. A missing key gives false.
	trySend(getBoolean(key, false))

	val listener = PreferenceFlowListener(key, this, this@listenKey)

	registerOnSharedPreferenceChangeListener(listener)

	// Keeps the flow open until collection stops, then unregisters so the listener is not leaked.
	awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}

/**
 * Shared preference extension function to check pref and listen to pref change
 *
 * @param key [String]
 * @param defaultValue [String]
 * @return [Flow<String>]
 */
fun SharedPreferences.listenKey(key: String, defaultValue: String): Flow<String> =
	channelFlow {

		// A stored null falls back to defaultValue, so the flow never emits null.
		trySend(getString(key, defaultValue) ?: defaultValue)

		val listener = SettingsPreferenceListener(key, this, this@listenKey, defaultValue)

		registerOnSharedPreferenceChangeListener(listener)

		awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
	}
