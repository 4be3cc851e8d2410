package com.daltedex.stepup.activities

import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.UserData
import com.daltedex.stepup.waitFor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The profile screen shows the server's name and saves the edited one there and on the phone. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val server = StubServer.start(0).useAsAppServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun anEditedNameIsSavedOnTheServerAndThePhone() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor("the profile fields") { root.composeNodes().count { it.config.getOrNull(SemanticsProperties.EditableText) != null } == 2 }

        root.typeInField(0, "Ann")
        root.typeInField(1, "Lee")
        root.tapText("Save")
        waitFor("the saved profile") { activity.isFinishing }

        assertEquals("Ann Lee", UserData.userName)
        val shown = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get().window.decorView
        waitFor("the saved name from the server") {
            shown.composeNodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Lee" }
        }
    }
}
