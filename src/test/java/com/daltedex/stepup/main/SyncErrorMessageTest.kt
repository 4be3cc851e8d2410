package com.daltedex.stepup.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Started with no internet, the main screen's step sync fails and tells the user so. */
@RunWith(RobolectricTestRunner::class)
class SyncErrorMessageTest {

    private val server = StubServer.shared()

    @Test
    fun aSyncWithoutInternetShowsItsMessage() {
        clearPreferences()
        // Robolectric's network has no internet until a test puts it online.
        val main = startFromLauncher().get()
        val message = main.getString(R.string.internet_connection_error_message)
        waitFor("the sync error message") { message in texts(main.window.decorView) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
