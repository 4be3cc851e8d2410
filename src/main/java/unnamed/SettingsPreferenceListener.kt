package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

/** Sends the string stored under prefKey each time it changes; a stored null sends defaultValue. */
class SettingsPreferenceListener(
    private val prefKey: String,
    private val producer: ProducerScope<String>,
    private val prefs: SharedPreferences,
    private val defaultValue: String
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == prefKey)
            producer.trySend(prefs.getString(prefKey, defaultValue) ?: defaultValue)
    }
}
