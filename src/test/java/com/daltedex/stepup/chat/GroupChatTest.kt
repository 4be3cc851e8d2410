package com.daltedex.stepup.chat

import com.daltedex.stepup.signInWithGoogle
import android.app.DatePickerDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.daltedex.stepup.call
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.repositories.StepUpRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.SubmitEditedMessageAction
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.clickableWithText
import com.daltedex.stepup.composeNodes
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo
import com.daltedex.stepup.online
import com.daltedex.stepup.tapText
import com.daltedex.stepup.typeInField
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.settle
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.windows
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import com.daltedex.stepup.main.drawFrame
import com.daltedex.stepup.main.startFromLauncher
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.google.android.material.tabs.TabLayout
import stubserver.StubServer

/** A group's chat, opened in GroupChatActivity against the server stand-in, and its settings opened from the home tab. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    private val server = StubServer.shared()


    private var groupId = ""
    private lateinit var main: MainActivity
    private var launched: ActivityController<MainActivity>? = null

    /** Ann's group, which the app's user has joined and where Ann said hello; the chat opened on it. */
    private fun openGroupChat(showOnlySettings: Boolean = false, fromHomeTab: Boolean = false, fromChatRow: Boolean = false): GroupChatActivity {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        AppUtils.getInstallationId() // the phone's id, stored on first use before the chat starts
        server.addUser("gc-ann", "google", "Ann", "Lee")
        groupId = JsonParser.parseString(server.call("POST", "groups", "gc-ann", """{"name":"Lunch Walkers"}"""))
            .asJsonObject["groupId"].asString
        server.call("PUT", "groups/members/$groupId", "gc-ann", """{"admin":true,"id":"gc-ann"}""")
        server.call("PUT", "groups/members/$groupId", me, "{}")
        server.call("POST", "messaging/x", "gc-ann", """{"id":"$groupId","type":"group","message":"Hello walkers"}""")
        // Only a group's admin may change its settings: Ann makes the app's user one.
        if (showOnlySettings) server.call("PUT", "groups/members/$groupId", "gc-ann", """{"admin":true,"id":"$me"}""")
        val intent = if (fromHomeTab || fromChatRow) fromTheHomeTab(groupId, fromChatRow)
            else GroupChatActivity.newIntent(AppModule.getApplicationContext(), groupId, "Lunch Walkers", showOnlySettings = showOnlySettings)
        return Robolectric.buildActivity(GroupChatActivity::class.java, intent).setup().get()
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * From the app's start, taps the group's tab on the home tab, then its chat row, or, as the
     * group's admin, the tab again and "Edit group": the screen that opens.
     */
    private fun fromTheHomeTab(groupId: String, chatRow: Boolean): Intent {
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }
        launched = startFromLauncher()
        main = launched!!.get()
        var host: GroupsHostFragment? = null
        waitFor("the group's tab") {
            host = fragments(main.supportFragmentManager).filterIsInstance<GroupsHostFragment>()
                .firstOrNull { h -> h.isResumed && h.adapter.items.any { it.userGroup?.groupId == groupId && (chatRow || it.userGroup?.role == "admin") } }
            host != null
        }
        val tab = host!!.binding.tabLayout.getTabAt(host!!.adapter.items.indexOfFirst { it.userGroup?.groupId == groupId })!!
        tab.select()
        waitFor("the group's page") { host!!.binding.viewPager.currentItem == tab.position }
        if (chatRow) {
            // The chat row shows the group's last message.
            val root = main.window.decorView
            settle("the chat row") { root.layOut(); "Hello walkers" in root.composeTexts() }
            root.tapText("Hello walkers")
            return shadowOf(main).nextStartedActivity
        }
        tab.select()
        var sheet: View? = null
        waitFor("the options sheet") {
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView
            // Compose lays the sheet out as it is drawn.
            sheet?.takeIf { it.width > 0 }?.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            sheet?.composeTexts()?.contains("Edit group") == true
        }
        sheet!!.tapText("Edit group")
        return shadowOf(main).nextStartedActivity
    }

    private fun View.numberPicker(): NumberPicker? = this as? NumberPicker
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).numberPicker() } }

    private fun GroupChatActivity.messages(): List<ChatMessageVo> =
        viewModel.uiState.value.items.filterIsInstance<ChatMessageVo>()

    /** Lays out what Compose has composed since the last frame, which Robolectric doesn't run by itself. */
    private fun View.layOut() {
        if (this is RootForTest) measureAndLayoutForTest()
        else if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).layOut() }
    }

    /**
     * Types into the chat box and taps its send button, the last button beside the field. The
     * screen is laid out first: a node that is composed but not yet placed (a new reply preview)
     * sorts last among its siblings.
     */
    private fun GroupChatActivity.send(text: String) {
        val screen = window.decorView
        screen.typeInField(0, text)
        waitFor("the typed text") { viewModel.inputState.value.message == text }
        screen.layOut()
        val field = screen.composeNodes().first { SemanticsActions.SetText in it.config }
        field.parent!!.children.last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Holds a finger on the message's text past the long-press timeout, which runs in real time.
     * The message's own text is the last that shows it: a newer reply quotes it above.
     */
    private fun GroupChatActivity.longPress(text: String) {
        val screen = window.decorView
        screen.layOut()
        val at = screen.composeNodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .boundsInWindow.center
        screen.touch(MotionEvent.ACTION_DOWN, at)
        repeat(40) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }
        screen.touch(MotionEvent.ACTION_UP, at)
    }

    /** A finger's tap at the point of the window. */
    private fun View.tapAt(at: Offset) {
        touch(MotionEvent.ACTION_DOWN, at)
        shadowOf(Looper.getMainLooper()).idle()
        touch(MotionEvent.ACTION_UP, at)
    }

    /** A finger's touch of this kind at the point of the window. */
    private fun View.touch(action: Int, at: Offset) = SystemClock.uptimeMillis().let { now ->
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, at.x, at.y, 0))
    }

    /** The group's message with this text, as the server stand-in holds it. */
    private fun serverMessage(text: String): JsonObject? {
        val me = AppModule.stepCounterSharedPreferences.getString("userId", null)!!
        return JsonParser.parseString(server.call("GET", "messaging/x/group/$groupId", me, "")).asJsonObject["messages"]
            .asJsonArray.map { it.asJsonObject }.firstOrNull { it["text"].asString == text }
    }

    private fun GroupChatActivity.message(text: String) = messages().single { it.message == text }

    /** Taps the screen's switch. */
    private fun View.toggleSwitch() =
        composeNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!()

    private fun View.tree(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

    /**
     * Taps the day's cell in the date picker that the tap opened, after its month buttons turn to
     * the day's month, and confirms. The cell is the shown month's, as it describes it to
     * accessibility services.
     */
    private fun pickDate(day: LocalDate) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val root = picker.window!!.decorView
        val turns = ChronoUnit.MONTHS.between(YearMonth.of(picker.datePicker.year, picker.datePicker.month + 1), YearMonth.from(day)).toInt()
        repeat(abs(turns)) {
            val button = ArrayList<View>().also { root.findViewsWithText(it, if (turns < 0) "Previous month" else "Next month", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
            button.single().performClick()
        }
        var at = Offset.Zero
        settle("the day's cell on screen") {
            root.drawFrame()
            root.tree().any { month ->
                val cell = Rect()
                val shown = Rect()
                val node = month.accessibilityNodeProvider?.createAccessibilityNodeInfo(day.dayOfMonth)?.also { it.getBoundsInParent(cell) }
                val window = IntArray(2).also { month.getLocationInWindow(it) }
                at = Offset(window[0] + cell.exactCenterX(), window[1] + cell.exactCenterY())
                node?.contentDescription == day.format(DateTimeFormatter.ofPattern("dd MMMM yyyy")) && month.getLocalVisibleRect(shown) && shown.contains(cell)
            }
        }
        root.tapAt(at)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click on through the main looper
    }

    private fun texts(): List<String> = windows().flatMap { it.composeTexts() }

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

    /** On a phone tall enough for the group's page to show its chat row under the day's summary. */
    @Test
    @Config(qualifiers = "h800dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the confirmation's buttons are drawn
    fun aMessageIsSentEditedRepliedToReactedToAndDeleted() {
        val activity = openGroupChat(fromChatRow = true)
        waitFor("Ann's message") { activity.messages().any { it.message == "Hello walkers" } }

        activity.send("Hi Ann")
        waitFor("the sent message") { activity.messages().any { it.message == "Hi Ann" && it.isFromMe } }
        waitFor("the send to end") { !activity.viewModel.loading.value }

        // The message's Edit action opens the edit box on it; its save submits.
        activity.viewModel.mutableUiState.value = activity.viewModel.mutableUiState.value.copy(editingMessage = activity.message("Hi Ann"))
        SubmitEditedMessageAction(activity, activity.message("Hi Ann")).invoke("Hi Ann!")
        waitFor("the edited message") { activity.messages().any { it.message == "Hi Ann!" } }
        waitFor("the edit to end") { !activity.viewModel.loading.value }
        activity.window.decorView.layOut()
        assertTrue("the edit box closed", "Edit message" !in activity.window.decorView.composeTexts())

        // The reply preview, as swiping Ann's message fills it.
        val hello = activity.message("Hello walkers")
        activity.viewModel.mutableInputState.value = activity.viewModel.mutableInputState.value.copy(
            chatBoxReplyPreviewInfo = ChatReplyInfoVo(hello.id, "Ann", hello.message, "gc-ann", false, false, false, false, null, null, false))
        activity.send("Count me in")
        waitFor("the reply") { activity.messages().any { it.message == "Count me in" } }
        assertEquals(hello.id, activity.message("Count me in").replyToInfoVo?.id)

        // A long-press on the older message, after the reply came into the list, opens its menu.
        activity.longPress("Hello walkers")
        waitFor("the message's menu") { activity.window.decorView.layOut(); "👍" in activity.window.decorView.composeTexts() }
        activity.window.decorView.tapText("👍")
        fun reactions(text: String) = "${serverMessage(text)!!["reactions"]}"
        waitFor("the reaction on the server") { "👍" in reactions("Hello walkers") }
        assertTrue("👍" !in reactions("Count me in"))

        // The own message's menu shows over the messages, which stay laid out; its Delete, tapped
        // at its place, asks first, in a dialog of its own window, whose Delete lies apart from
        // its Cancel. Cancel keeps the message, Delete deletes it; either closes the dialog.
        val screen = activity.window.decorView
        fun dialog() = windows().firstOrNull { it !== screen && "Delete message?" in it.composeTexts() }
        for (button in listOf("Cancel", "Delete")) {
            activity.longPress("Hi Ann!")
            waitFor("the message's menu") { screen.layOut(); "Delete" in screen.composeTexts() }
            assertTrue("the messages laid out under the menu", !screen.clickableWithText("Count me in").boundsInWindow.isEmpty)
            screen.tapAt(screen.clickableWithText("Delete").boundsInWindow.center)
            waitFor("the confirmation") { dialog() != null }
            val confirmation = dialog()!!.apply { layOut() }
            val delete = confirmation.clickableWithText("Delete").boundsInWindow
            val cancel = confirmation.clickableWithText("Cancel").boundsInWindow
            assertTrue("Delete $delete, Cancel $cancel", !delete.isEmpty && !cancel.isEmpty && !delete.overlaps(cancel))
            // Each button is filled with its own colour, here the dialog's default button colour.
            val drawn = Bitmap.createBitmap(confirmation.width, confirmation.height, Bitmap.Config.ARGB_8888)
            confirmation.draw(Canvas(drawn))
            assertEquals(activity.getColor(R.color.action_cancel_alert_button), drawn.getPixel(delete.left.toInt() + 4, delete.center.y.toInt()))
            confirmation.tapAt(if (button == "Delete") delete.center else cancel.center)
            waitFor("the confirmation to close") { dialog() == null }
            if (button == "Cancel") assertTrue(serverMessage("Hi Ann!") != null)
        }
        waitFor("the deletion on the server") { serverMessage("Hi Ann!") == null }
        waitFor("the deletion") { activity.messages().none { it.message == "Hi Ann!" } }
    }

    @Test
    fun aGifSearchedInThePickerAndTappedIsSent() {
        server.addGif("lunch-walk", "Lunch walk", "walk")
        val activity = openGroupChat()
        val screen = activity.window.decorView
        waitFor("Ann's message on screen") { "Hello walkers" in screen.composeTexts() }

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

        activity.send("Lunch!")
        waitFor("the GIF message on the server") { serverMessage("Lunch!") != null }
        assertTrue(serverMessage("Lunch!")!!["attachments"].toString().contains("lunch-walk"))
        // The app takes in the server's answer before the test ends: Compose's main dispatcher
        // outlives a test, and a dispatch still queued when Robolectric clears the looper is lost,
        // so no later test of the class would recompose (settleDispatcher runs what is queued).
        waitFor("the GIF in the list") { !activity.viewModel.loading.value && activity.messages().any { it.message == "Lunch!" && it.hasAttachments } }
    }

    /** What Compose's main dispatcher has queued runs before Robolectric clears the looper. */
    @After
    fun settleDispatcher() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /** The main screen a test started is closed, so that its syncs don't run into the next test's user. */
    @After
    fun closeTheMainScreen() { launched?.pause()?.stop()?.destroy() }

    @Test
    fun eachMenuItemMutesTheChatForTheTimeItNames() {
        val activity = openGroupChat()
        val screen = activity.window.decorView
        waitFor("Ann's message on screen") { "Hello walkers" in screen.composeTexts() }

        // The top bar's buttons, by their place from the left.
        fun topBarButton(pick: (List<SemanticsNode>) -> SemanticsNode) {
            var button: SemanticsNode? = pick(screen.composeNodes()
                .filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Localized description") == true })
            while (SemanticsActions.OnClick !in button!!.config) button = button.parent
            button.config[SemanticsActions.OnClick].action!!()
        }
        // The last button opens the menu.
        topBarButton { buttons -> buttons.maxBy { it.boundsInRoot.left } }
        settle("the menu") { "For a day" in texts() }
        assertTrue(texts().containsAll(listOf("For an hour", "For a day", "For a week", "Forever")))

        tap("For a day")
        val me = AppModule.stepCounterSharedPreferences.getString("userId", null)!!
        fun muted() = JsonParser.parseString(server.call("GET", "messaging/inbox/v2/x/$groupId", me, ""))
            .asJsonArray[0].asJsonObject["mute"].asBoolean
        settle("the muted chat") { muted() }
        settle("the menu to close") { "For a day" !in texts() }
        assertTrue(activity.viewModel.inputState.value.isMuted)

        // Muted, the last button is the unmute icon in the menu's place: it unmutes the chat.
        settle("the unmute icon") { activity.viewModel.inputState.value.isMuted }
        topBarButton { buttons -> buttons.maxBy { it.boundsInRoot.left } }
        settle("the unmuted chat") { !muted() && !activity.viewModel.inputState.value.isMuted }

        // The first, close, leaves the chat for the home tab.
        topBarButton { buttons -> buttons.minBy { it.boundsInRoot.left } }
        assertEquals(MainTab.HOME.key, shadowOf(activity).nextStartedActivity.getStringExtra(MainActivity.TAB_EXTRA))
    }

    @Test
    fun theGroupGoalIsSetFromTheChatSettings() {
        val activity = openGroupChat(showOnlySettings = true)
        val me = AppModule.stepCounterSharedPreferences.getString("userId", null)!!
        val groupId = activity.viewModel.inputState.value.groupId
        val screen = activity.window.decorView
        waitFor("the settings page") { "Group goal" in screen.composeTexts() }
        assertTrue(screen.composeTexts().toString(),
            screen.composeTexts().containsAll(listOf("Messages", "Taunts", "Custom date range", "Mystery mode", "Banned people", "Leave group")))

        screen.tapText("Group goal")
        waitFor("the goal page") { "Save" in screen.composeTexts() }
        screen.toggleSwitch()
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

    @Test
    @Config(qualifiers = "h640dp") // a phone's height, where the date picker's month shows whole
    fun theDateRangeIsSteppedAndSaved() {
        val activity = openGroupChat(showOnlySettings = true, fromHomeTab = true)
        val me = AppModule.stepCounterSharedPreferences.getString("userId", null)!!
        val groupId = activity.viewModel.inputState.value.groupId
        val screen = activity.window.decorView
        waitFor("the settings page") { "Custom date range" in screen.composeTexts() }

        screen.tapText("Custom date range")
        waitFor("the date range page") { "Previous" in screen.composeTexts() }
        screen.toggleSwitch()
        waitFor("the range on") { activity.viewModel.uiState.value.customDateRangeLocalEnabled }
        // Ann's steps: the day before the range, then its first day and today.
        val today = LocalDate.now()
        for ((day, steps) in listOf(today.minusDays(2) to 9000, today.minusDays(1) to 3000, today to 4000)) server.putSteps("gc-ann", day, steps)
        screen.tapText("Previous")
        pickDate(today.minusDays(1))
        screen.tapText("Next")
        pickDate(today.plusDays(3))
        screen.tapText("Save")
        fun saved() = JsonParser.parseString(server.call("GET", "groups/$groupId", me, "")).asJsonObject["custom"]
        waitFor("the saved range") { saved()?.isJsonObject == true }
        val range = saved()!!.asJsonObject
        assertEquals(listOf(true, "${today.minusDays(1)}", "${today.plusDays(3)}"),
            listOf(range["enabled"].asBoolean, range["startDate"].asString, range["endDate"].asString))
        // Saving asks the home tab for a step sync at once: its month page shows the group's board
        // over the range with no wait for the periodic sync.
        main.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(3)!!.view.performClick()
        waitFor("Ann's steps in the range on the group's board") {
            fragments(main.supportFragmentManager).filterIsInstance<GroupDetailFragment>()
                .firstOrNull { it.view != null && it.viewModel.inputData.value.let { d -> d.dayType == DayType.month && d.groupId == groupId } }
                ?.adapter?.currentList.orEmpty().filterIsInstance<FriendInformation>().any { it.firstName == "Ann" && it.totalSteps.toInt() == 7000 }
        }
    }
}
