/*
 * The test signs in, has another user, cy-moss, create Dawn Walkers and add the user as a member,
 * and has the user create Morning Walkers, then syncs until the joined group reaches the local
 * data source. It waits on the home tab until GroupsState knows the joined group's name, then
 * switches to settings. A local pick helper opens the group options sheet, taps an option, waits
 * for a named group in the picker, taps it, and returns the texts the picker showed. Manage and
 * rename must not offer Dawn Walkers and must start GroupChatActivity for Morning Walkers. Invite
 * must open InviteDialogFragment for Dawn Walkers, and leave must remove that group from the phone
 * and from the server's leaderboard.
 */
package com.daltedex.stepup.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.invitation.InviteDialogFragment
import com.daltedex.stepup.call
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.online
import com.daltedex.stepup.openTab
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The settings tab's group options, each on the group picked from the user's groups: managing and
 * renaming (an admin's groups only) open the group's settings, inviting opens the invite dialog for
 * it, and leaving removes the member on the phone and the server. Exporting is GroupReportTest's.
 */
@RunWith(RobolectricTestRunner::class)
class GroupOptionsTest {

    private val server = StubServer.shared()

    @Test
    fun eachGroupOptionActsOnThePickedGroup() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("cy-moss", "google", "Cy", "Moss")
        // POST groups answers with JSON whose groupId field identifies the new group.
        val groupId = JsonParser.parseString(server.call("POST", "groups", "cy-moss", """{"name":"Dawn Walkers"}"""))
            .asJsonObject["groupId"].asString
        // The PUT is made with the user as caller, adding them as a member of cy-moss's group.
        server.call("PUT", "groups/members/$groupId", me, "{}")
        val mine = JsonParser.parseString(server.call("POST", "groups", me, """{"name":"Morning Walkers"}""")).asJsonObject["groupId"].asString
        // The sync runs again on each poll, so a sync made before the server reports the
        // membership is retried.
        waitFor("the group on the phone") {
            runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }
            runBlocking { AppModule.suLocalDataSource.getUserGroupWithCount(groupId) } != null
        }
        AppUtils.getInstallationId()
        // The app opens on the home tab, whose groups give GroupsState the names that the invite
        // dialog shows and puts in the group's link; without the name the dialog sends a link
        // error, which closes it whenever it is already listening.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the group names") { GroupsState.groupNames.containsKey(groupId) }
        activity.openTab(MainTab.SETTINGS)
        waitFor("the settings tab") { activity.findViewById<View>(R.id.group_options) != null }
        val settings = activity.supportFragmentManager.findFragmentByTag(MainTab.SETTINGS.fragmentTag) as SettingsFragment
        // Unless told otherwise, pick chooses Dawn Walkers and reads the group list from the same
        // options sheet; rename passes the latest dialog instead, since its list appears there.
        fun pick(option: Int, group: String = "Dawn Walkers",
                 sheet: () -> android.app.Dialog? = { settings.optionsBottomSheet?.dialog }): List<String> {
            activity.findViewById<View>(R.id.group_options)!!.performClick()
            val options = settings.optionsBottomSheet!!.dialog!!.window!!.decorView
            waitFor("the group options") { options.composeTexts().contains(activity.getString(option)) }
            options.tapText(activity.getString(option))
            waitFor("the groups to pick from") {
                sheet()?.window?.decorView?.composeTexts()?.contains(group) == true
            }
            val groups = sheet()!!.window!!.decorView
            // The texts are captured before the tap, so they show which groups were offered.
            return groups.composeTexts().also { groups.tapText(group) }
        }
        assertFalse(pick(R.string.settings_group_manage, "Morning Walkers").contains("Dawn Walkers"))
        // The manage pick must have started the chat activity for the user's own group, identified
        // by its id.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, started.component!!.className)
        assertEquals(mine, started.getStringExtra(GroupChatActivity.EXTRA_GROUP_ID))

        // Rename also opens GroupChatActivity, but with EXTRA_SHOW_ONLY_SETTINGS set to true.
        assertFalse(pick(R.string.group_option_rename, "Morning Walkers") { ShadowDialog.getLatestDialog() }.contains("Dawn Walkers"))
        val renaming = shadowOf(activity).nextStartedActivity
        assertEquals(mine, renaming.getStringExtra(GroupChatActivity.EXTRA_GROUP_ID))
        assertTrue(renaming.getBooleanExtra(GroupChatActivity.EXTRA_SHOW_ONLY_SETTINGS, false))

        // Invite uses the default, Dawn Walkers, a group the user joined but did not create.
        pick(R.string.settings_group_invite)
        waitFor("the invite dialog") { activity.supportFragmentManager.findFragmentByTag("invite_dialog") != null }
        val invite = activity.supportFragmentManager.findFragmentByTag("invite_dialog") as InviteDialogFragment
        assertEquals(groupId, invite.requireArguments().getString("selected_group_id"))
        // dismissNow removes the dialog at once, before the next pick opens the sheet again.
        invite.dismissNow()

        pick(R.string.group_option_leave)
        waitFor("the leave dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the group gone from the phone") {
            runBlocking { AppModule.suLocalDataSource.getUserGroupWithCount(groupId) } == null
        }
        // The leaderboard is read as cy-moss, and the user's id must not appear in it.
        assertFalse(server.call("GET", "groupleaderboard/$groupId", "cy-moss", "").contains(me))
    }
}
