/*
 * Creates a group on the test server as this user, adds two members with today's steps, and syncs
 * it to the phone. It then opens the main screen and searches its nested fragments for the group's
 * tab and leaderboard page. It checks the ranking, and checks that the tab stays selected after
 * two seconds of queued work run. Finally, it hands the page's view model a friend action whose
 * call fails. The test waits for every coroutine that action started, then checks that the success
 * callback never ran.
 */
package com.daltedex.stepup.groups

import com.daltedex.stepup.signInWithGoogle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.call
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.online
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.waitFor
import com.google.gson.JsonParser
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate

/** A tapped group tab on the home tab stays selected, and its page lists the members ranked by today's steps. */
@RunWith(RobolectricTestRunner::class)
class GroupLeaderboardTest {

    private val server = StubServer.shared()


    /**
     * Collects every fragment depth first, each parent before its children, because the group
     * pages sit inside fragments nested under tabs.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theHomeTabShowsAGroupsMembersRankedByTheirSteps() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("ann-hill", "google", "Ann", "Hill")
        server.addUser("bo-lane", "google", "Bo", "Lane")
        // The group is created as this user, so its board should hold three rows: this user and
        // the two members added below.
        val groupId = JsonParser.parseString(server.call("POST", "groups", me, """{"name":"Lunch Walkers"}"""))
            .asJsonObject["groupId"].asString
        server.call("PUT", "groups/members/$groupId", "ann-hill", "{}")
        server.call("PUT", "groups/members/$groupId", "bo-lane", "{}")
        server.putSteps("bo-lane", LocalDate.now(), 4300)
        server.putSteps("ann-hill", LocalDate.now(), 9100)
        // The phone learns of its groups with a step sync.
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var host: GroupsHostFragment? = null
        waitFor("the group's tab on the home tab") {
            host = fragments(activity.supportFragmentManager).filterIsInstance<GroupsHostFragment>()
                .firstOrNull { h -> h.isResumed && h.adapter.items.any { it.userGroup?.groupId == groupId } }
            host != null
        }
        val tab = host!!.adapter.items.indexOfFirst { it.userGroup?.groupId == groupId }
        host!!.binding.tabLayout.getTabAt(tab)!!.select()

        var rows = emptyList<String>()
        var page: GroupDetailFragment? = null
        waitFor("the group's leaderboard") {
            page = fragments(host!!.childFragmentManager).filterIsInstance<GroupDetailFragment>()
                .firstOrNull { it.viewModel.inputData.value.groupId == groupId && it.view != null && it.binding.recyclerView.isShown }
            rows = page?.adapter?.currentList.orEmpty().filterIsInstance<FriendInformation>().map { "${it.firstName} ${it.steps.toInt()}" }
            rows.size == 3
        }
        // indexOf gives -1 for a missing row, and either -1 makes the range check fail, so both
        // rows must exist with Ann's 9100 ranked above Bo's 4300.
        assertTrue(rows.toString(), rows.indexOf("Ann 9100") in 0 until rows.indexOf("Bo 4300"))
        // The user's own row carries the name that signing in gave the server.
        assertTrue(rows.toString(), rows.any { it.startsWith("Local ") })
        // The other day pages follow the selection; none of them takes it back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(tab, host!!.binding.viewPager.currentItem)
        assertEquals(tab, host!!.binding.tabLayout.selectedTabPosition)

        // A friend action whose call answers with a failure doesn't go on as a success.
        val model = page!!.viewModel
        // Jobs already running in the view model are noted first, so that only the ones the friend
        // action starts are joined below.
        val running = model.viewModelScope.coroutineContext.job.children.toSet()
        var succeeded = false
        // The last lambda answers with a ServiceUnreachable failure instead of reaching the
        // server.
        model.runFriendAction("hide", { succeeded = true }, { Result.failure(ErrorCode.ServiceUnreachable("down")) }, false)
        waitFor("the action's end") { !model.isLoading.value }
        // Joining the new jobs ensures that any late success callback would have run before the
        // check below.
        runBlocking { (model.viewModelScope.coroutineContext.job.children.toSet() - running).forEach { it.join() } }
        assertFalse(succeeded)
    }
}
