/*
 * Forwards the current boolean for one SharedPreferences key into a coroutine channel each time
 * that key changes.
 */
package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope

class PreferenceFlowListener(
    private val prefKey: String,
    private val producer: ProducerScope<Boolean>,
    private val prefs: SharedPreferences
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        if (key == prefKey)
            // Reads from the stored prefs, and trySend does not suspend.
            producer.trySend(prefs.getBoolean(prefKey, false))
    }
}
