package unnamed

import android.os.Handler
import com.daltedex.stepup.fragments.StatsFragment
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref

/**
 * Shows a bot's message over the stats for 5 seconds and stores how often that bot's message was
 * shown. A run that comes after the screen was left shows nothing and keeps the count.
 */
class BotCounterTask(
    private val fragment: StatsFragment,
    private val message: String,
    private val isActiveBot: Boolean,
    private val prefs: SharedPreferencesWrapper,
    private val count: Ref.IntRef,
    private val handler: Handler,
) : Runnable {
    override fun run() {
        if (!fragment.isResumed) return
        val snackbar = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_INDEFINITE)
        snackbar.show()
        prefs.putInt(if (isActiveBot) "active_bot_counter" else "lazy_bot_counter", count.element)
        handler.postDelayed({ snackbar.dismiss() }, 5000)
    }
}
