/*
 * Signs in a Google account, adds that account's profile to the shared stub server and opens the
 * profile screen. It waits for the server's name to load, types a new value into the second text
 * field and taps Save. It then checks the name stored on the phone and reopens the screen to see
 * the saved value.
 */
package com.daltedex.stepup.activities

import android.os.Looper
import android.view.View
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The profile screen shows the server's name and saves the edited one there and on the phone. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val server = StubServer.shared()

    /**
     * Matches a field's editable content, not its label, so it finds the value the user would see
     * inside a field.
     */
    private fun View.hasField(text: String) =
        composeNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text }

    @Test
    fun anEditedNameIsSavedOnTheServerAndThePhone() {
        online()
        clearPreferences()
        val account = signInWithGoogle()
        // The server record is keyed by the Google account id, so the screen finds it for the
        // signed-in user.
        server.addUser(account.id, "google", "Ann", "Old")
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor("the name from the server") { root.hasField("Old") }

        // Index 1 is the second node with a set-text action; the expected "Ann Lee" shows it is
        // the field holding "Old", while "Ann" stays untouched.
        root.typeInField(1, "Lee")
        // Drains the main looper so the typed value is applied before Save reads the fields.
        shadowOf(Looper.getMainLooper()).idle()
        root.tapText("Save")
        // The screen finishes once saving ends, so finishing marks the end of the save.
        waitFor("the saved profile") { activity.isFinishing }

        assertEquals("Ann Lee", UserData.userName)
        // A second, new screen loads the name again, so seeing "Lee" there shows the edit outlived
        // the first screen.
        val shown = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get().window.decorView
        waitFor("the saved name from the server") { shown.hasField("Lee") }
    }
}
