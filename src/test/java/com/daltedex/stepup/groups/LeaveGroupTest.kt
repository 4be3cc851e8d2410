/*
 * Makes this user a member of another user's group on the test server and syncs. It then starts
 * the splash screen and the main screen it hands off to. The group's tab is found among the nested
 * fragments and selected twice, which brings up a bottom sheet with the exit option. Tapping that
 * option opens a confirmation dialog, whose positive button leaves the group. The test waits for
 * both the group and its leaderboard for today to leave the local database, then checks that the
 * server's board no longer names this user.
 */
package com.daltedex.stepup.groups

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SplashActivity
import com.daltedex.stepup.call
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.tapText
import com.daltedex.stepup.waitFor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** Exit group, then Leave group, on the home tab's group tab removes the member on the server and the group from the phone. */
@RunWith(RobolectricTestRunner::class)
class LeaveGroupTest {

    private val server = StubServer.shared()

    /**
     * Lists fragments depth first, each parent before its children, to reach the ones nested under
     * tabs.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun leavingAGroupRemovesTheMemberOnThePhoneAndTheServer() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("cy-moss", "google", "Cy", "Moss")
        val groupId = JsonParser.parseString(server.call("POST", "groups", "cy-moss", """{"name":"Dawn Walkers"}"""))
            .asJsonObject["groupId"].asString
        server.call("PUT", "groups/members/$groupId", me, "{}")
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        var host: GroupsHostFragment? = null
        waitFor("the group's tab on the home tab") {
            host = fragments(main.supportFragmentManager).filterIsInstance<GroupsHostFragment>()
                .firstOrNull { h -> h.isResumed && h.adapter.items.any { it.userGroup?.groupId == groupId } }
            host != null
        }
        val tab = host!!.binding.tabLayout.getTabAt(host!!.adapter.items.indexOfFirst { it.userGroup?.groupId == groupId })!!
        tab.select()
        ShadowLooper.idleMainLooper()
        // The tab is selected, the looper is drained, and the same tab is selected again; the
        // options sheet is awaited only after this second selection.
        tab.select()
        val exit = main.getString(R.string.exit_group)
        waitFor("the group's options") {
            val sheet = (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.window?.decorView
            // The sheet is drawn into a bitmap one pixel larger on each axis, so even a zero size
            // gives a valid bitmap. Drawing renders its content before its texts are searched.
            sheet?.draw(Canvas(Bitmap.createBitmap(1 + sheet.width, 1 + sheet.height, Bitmap.Config.ARGB_8888)))
            sheet?.composeTexts()?.contains(exit) == true
        }
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(exit)
        waitFor("the leave dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the group gone from the phone") {
            // A null result means the phone's local data no longer holds the group.
            runBlocking { AppModule.suLocalDataSource.getUserGroupWithCount(groupId) } == null
        }
        waitFor("the group's today board gone from the phone") {
            runBlocking { DBModule.leaderboardDayDao.observeByDayAndGroup(DayType.today.name, groupId).first() } == null
        }
        // The query is made as the owner, whose board still exists, and the raw response must not
        // contain this user's id anywhere.
        assertFalse(server.call("GET", "groupleaderboard/$groupId", "cy-moss", "").contains(me))
    }
}
