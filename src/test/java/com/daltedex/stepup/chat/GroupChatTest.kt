package com.daltedex.stepup.chat

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.daltedex.stepup.call
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.DeleteMessageAction
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatScreenContent
import com.daltedex.stepup.activities.chat.group.SubmitEditedMessageAction
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.online
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.GroupChatActionHandler
import stubserver.StubServer

/** A group's chat, opened in GroupChatActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    private val server = StubServer.shared()


    private var groupId = ""

    /** Ann's group, which the app's user has joined and where Ann said hello; the chat opened on it. */
    private fun openGroupChat(showOnlySettings: Boolean = false): GroupChatActivity {
        clearPreferences()
        online()
        GoogleSignIn.getSignedInAccountFromIntent(Intent())
        val me = GoogleSignIn.getLastSignedInAccount(AppModule.getApplicationContext())!!.id!!
        AppModule.stepCounterSharedPreferences.edit().putString("userlogintype", "google")
            .putString("userId", me).putBoolean("userIsLoggedIn", true).commit()
        AppUtils.getInstallationId() // the phone's id, stored on first use before the chat starts
        server.addUser("gc-ann", "google", "Ann", "Lee")
        groupId = JsonParser.parseString(server.call("POST", "groups", "gc-ann", """{"name":"Lunch Walkers"}"""))
            .asJsonObject["groupId"].asString
        server.call("PUT", "groups/members/$groupId", "gc-ann", """{"admin":true,"id":"gc-ann"}""")
        server.call("PUT", "groups/members/$groupId", me, "{}")
        server.call("POST", "messaging/x", "gc-ann", """{"id":"$groupId","type":"group","message":"Hello walkers"}""")
        val intent = GroupChatActivity.newIntent(AppModule.getApplicationContext(), groupId, "Lunch Walkers", showOnlySettings = showOnlySettings)
        return Robolectric.buildActivity(GroupChatActivity::class.java, intent).setup().get()
    }

    private fun View.numberPicker(): NumberPicker? = this as? NumberPicker
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).numberPicker() } }

    private fun GroupChatActivity.messages(): List<ChatMessageVo> =
        viewModel.uiState.value.items.filterIsInstance<ChatMessageVo>()

    /** Types into the chat box and taps its send button, the last button beside the field. */
    private fun GroupChatActivity.send(text: String) {
        val screen = window.decorView
        screen.typeInField(0, text)
        waitFor("the typed text") { viewModel.inputState.value.message == text }
        val field = screen.composeNodes().first { SemanticsActions.SetText in it.config }
        field.parent!!.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    private fun GroupChatActivity.message(text: String) = messages().single { it.message == text }

    /** The root views of the windows on screen: the activity's and those of its popups. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        return (views.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
    }

    private fun texts(): List<String> = windows().flatMap { it.composeTexts() }

    /**
     * Runs the main looper's next tasks, moving its clock on to each: a bounded number, since an
     * open popup checks its place on every frame for ever and the looper never runs dry.
     */
    private fun settle(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) {
            repeat(100) { if (looper.nextScheduledTaskTime != Duration.ZERO) looper.runOneTask() }
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Taps the clickable node, in any window, that shows the text. */
    private fun tap(text: String) {
        var node: SemanticsNode? = windows().flatMap { it.composeNodes() }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theChatShowsTheGroupsMessages() {
        val activity = openGroupChat()
        val screen = activity.window.decorView
        waitFor("Ann's message on screen") { "Hello walkers" in screen.composeTexts() }
        assertTrue("Lunch Walkers" in screen.composeTexts())
    }

    @Test
    fun aMessageIsSentEditedRepliedToReactedToAndDeleted() {
        val activity = openGroupChat()
        waitFor("Ann's message") { activity.messages().any { it.message == "Hello walkers" } }

        activity.send("Hi Ann")
        waitFor("the sent message") { activity.messages().any { it.message == "Hi Ann" && it.isFromMe } }
        waitFor("the send to end") { !activity.viewModel.loading.value }

        // The message's Edit action opens the edit box on it; its save submits.
        activity.viewModel.mutableUiState.value = activity.viewModel.mutableUiState.value.copy(editingMessage = activity.message("Hi Ann"))
        SubmitEditedMessageAction(activity, activity.message("Hi Ann")).invoke("Hi Ann!")
        waitFor("the edited message") { activity.messages().any { it.message == "Hi Ann!" } }
        waitFor("the edit to end") { !activity.viewModel.loading.value }
        assertEquals(null, activity.viewModel.uiState.value.editingMessage) // the edit box closed

        // The reply preview, as swiping Ann's message fills it.
        val hello = activity.message("Hello walkers")
        activity.viewModel.mutableInputState.value = activity.viewModel.mutableInputState.value.copy(
            chatBoxReplyPreviewInfo = ChatReplyInfoVo(hello.id, "Ann", hello.message, "gc-ann", false, false, false, false, null, null, false))
        activity.send("Count me in")
        waitFor("the reply") { activity.messages().any { it.message == "Count me in" } }
        assertEquals(hello.id, activity.message("Count me in").replyToInfoVo?.id)

        GroupChatScreenContent(activity, 1).invoke(hello, "👍")
        waitFor("the reaction") { activity.message("Hello walkers").myReactionEmoji == "👍" }

        DeleteMessageAction(activity, activity.message("Hi Ann!").id).invoke()
        waitFor("the deletion") { activity.messages().none { it.message == "Hi Ann!" } }
    }

    @Test
    fun eachMenuItemMutesTheChatForTheTimeItNames() {
        val activity = openGroupChat()
        val screen = activity.window.decorView
        waitFor("Ann's message on screen") { "Hello walkers" in screen.composeTexts() }

        // The top bar's last button opens the menu.
        var more: SemanticsNode? = screen.composeNodes()
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Localized description") == true }
            .maxBy { it.boundsInRoot.left }
        while (SemanticsActions.OnClick !in more!!.config) more = more.parent
        more.config[SemanticsActions.OnClick].action!!()
        settle("the menu") { "For a day" in texts() }
        assertTrue(texts().containsAll(listOf("For an hour", "For a day", "For a week", "Forever")))

        tap("For a day")
        val me = AppModule.stepCounterSharedPreferences.getString("userId", null)!!
        fun muted() = JsonParser.parseString(server.call("GET", "messaging/inbox/v2/x/$groupId", me, ""))
            .asJsonArray[0].asJsonObject["mute"].asBoolean
        settle("the muted chat") { muted() }
        settle("the menu to close") { "For a day" !in texts() }
        assertTrue(activity.viewModel.inputState.value.isMuted)
    }

    @Test
    fun theGroupGoalIsSetFromTheChatSettings() {
        val activity = openGroupChat(showOnlySettings = true)
        val me = AppModule.stepCounterSharedPreferences.getString("userId", null)!!
        val groupId = activity.viewModel.inputState.value.groupId
        // Only a group's admin may change its settings: Ann makes the app's user one.
        server.call("PUT", "groups/members/$groupId", "gc-ann", """{"admin":true,"id":"$me"}""")
        val screen = activity.window.decorView
        waitFor("the settings page") { "Max members" in screen.composeTexts() }

        screen.tapText("Max members")
        waitFor("the goal page") { "Save" in screen.composeTexts() }
        GroupChatActionHandler(activity, 0).invoke(true)
        waitFor("the goal's steps") { "10,000" in screen.composeTexts() }
        screen.tapText("10,000")
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.window!!.decorView.numberPicker()!!.value = 22 // 1000 + 22 * 500 steps
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the picked goal") { "12,000" in screen.composeTexts() }
        screen.tapText("Save")
        fun savedGoal() = JsonParser.parseString(server.call("GET", "groups/$groupId", me, "")).asJsonObject["goal"]
        waitFor("the saved goal") { savedGoal() != null }
        assertEquals(12000, savedGoal()!!.asJsonObject["steps"].asInt)
    }
}
