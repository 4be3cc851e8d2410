package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class SettingsPreferenceListener(
    private val prefKey: String,
    private val producer: ProducerScope<String>,
    private val prefs: SharedPreferences,
    private val defaultValue: String
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Changes to other keys are ignored; a stored null reads as defaultValue.
        if (key == prefKey)
            producer.trySend(prefs.getString(prefKey, defaultValue) ?: defaultValue)
    }
}
