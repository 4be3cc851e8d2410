package com.daltedex.stepup.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.call
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * A GIF picked in a group's chat, against the server stand-in. A class of its own (a process of its
 * own): once the picker has run, the chat settings' pages no longer open in a later test.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatGifTest {

    private val server = StubServer.shared()

    /** Lays out what Compose has composed since the last frame, which Robolectric doesn't run by itself. */
    private fun View.layOut() {
        if (this is RootForTest) measureAndLayoutForTest()
        else if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).layOut() }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
    }

    /** Runs the main looper's next tasks, moving its clock on to each, as the sheet animates. */
    private fun settle(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) {
            repeat(100) { if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() }
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aGifSearchedInThePickerAndTappedIsSent() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        AppUtils.getInstallationId()
        server.addUser("gg-ann", "google", "Ann", "Lee")
        server.addGif("lunch-walk", "Lunch walk", "walk")
        val groupId = JsonParser.parseString(server.call("POST", "groups", "gg-ann", """{"name":"Lunch Walkers"}"""))
            .asJsonObject["groupId"].asString
        server.call("PUT", "groups/members/$groupId", me, "{}")
        val activity = Robolectric.buildActivity(GroupChatActivity::class.java,
            GroupChatActivity.newIntent(AppModule.getApplicationContext(), groupId, "Lunch Walkers")).setup().get()
        val screen = activity.window.decorView
        waitFor("the chat box") { "GIF" in screen.composeTexts() }

        screen.layOut()
        screen.tapText("GIF")
        // The picker is a bottom sheet in a window of its own.
        fun sheetNodes() = windows().filter { it !== screen }.flatMap { it.layOut(); it.composeNodes() }
        fun searchField() = sheetNodes().firstOrNull { SemanticsActions.SetText in it.config && SemanticsProperties.Disabled !in it.config }
        settle("the open GIF picker") { searchField() != null }
        searchField()!!.config[SemanticsActions.SetText].action!!(AnnotatedString("walk"))
        fun gif() = sheetNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Lunch walk") == true }
        settle("the found GIF") { gif() != null }
        gif()!!.config[SemanticsActions.OnClick].action!!()
        settle("the picked GIF") { activity.viewModel.attachmentHandler.uiState.value.klipySelection != null }

        // A caption, then the send button: the last button beside the field.
        screen.typeInField(0, "Lunch!")
        waitFor("the typed text") { activity.viewModel.inputState.value.message == "Lunch!" }
        screen.layOut()
        val field = screen.composeNodes().first { SemanticsActions.SetText in it.config }
        field.parent!!.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        fun sent() = JsonParser.parseString(server.call("GET", "messaging/x/group/$groupId", me, "")).asJsonObject["messages"]
            .asJsonArray.map { it.asJsonObject }.firstOrNull { it["text"].asString == "Lunch!" }
        waitFor("the GIF message on the server") { sent() != null }
        assertTrue(sent()!!["attachments"].toString().contains("lunch-walk"))
    }
}
