/*
 * Drives the home tab and the comparison screen under Robolectric against the shared server. Each
 * test clears preferences, goes online, signs in and seeds friends and steps on the server before
 * it builds the activity, so the activity's first load reads that data. Views are read back
 * through a recursive text walk and a recursive fragment walk, and waitFor polls until loading
 * shows the expected state. The ranking test binds and clicks a list row itself, then checks the
 * started intent; the cheer tests post through the message box and match the reply text.
 */
package com.daltedex.stepup.comparison

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.daltedex.stepup.activities.ComparisonActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.LocalDate

/** The home tab's day pages rank the user and the friends and a row opens the comparison, which shows both people's steps; a cheer sent from it reaches the friend. */
@RunWith(RobolectricTestRunner::class)
class ComparisonTest {

    /**
     * One server instance is shared by every test, so each test seeds its own friend ids to keep
     * its data apart.
     */
    private val server = StubServer.shared()

    /**
     * Depth-first walk that collects the text of each TextView, EditTexts and buttons included. A
     * TextView is matched first and ends its branch, and views that are neither a TextView nor a
     * ViewGroup add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The order matters: the server is seeded after sign-in and before the activity is built, and
     * setup() runs create, start and resume. Steps are set for today only.
     */
    private fun openComparisonWith(friendId: String, mySteps: Int, friendSteps: Int): ComparisonActivity {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser(friendId, "google", "Ann", "Lee")
        server.makeFriends(me, friendId)
        server.putSteps(me, LocalDate.now(), mySteps)
        server.putSteps(friendId, LocalDate.now(), friendSteps)
        val intent = ComparisonActivity.getActivityIntent(AppModule.getApplicationContext(), "Lee", "Ann", friendId, "google", null)
        return Robolectric.buildActivity(ComparisonActivity::class.java, intent).setup().get()
    }

    /** Cheers with the text and waits for the answer shown at the foot of the screen. */
    private fun ComparisonActivity.cheer(text: String, answer: (String) -> Boolean) {
        // The message box exists only after this click, so its views are waited for before they
        // are used.
        findViewById<View>(R.id.cheer)!!.performClick()
        waitFor("the message box") { findViewById<View>(R.id.poke_message_send) != null }
        findViewById<EditText>(R.id.poke_message_editText)!!.setText(text)
        findViewById<View>(R.id.poke_message_send)!!.performClick()
        // The whole window is searched, so the answer is found wherever it is attached.
        waitFor("the answer") { window.decorView.texts().any(answer) }
    }

    /**
     * Day pages can sit in child fragment managers, for example inside ViewPager2, so each manager
     * is walked recursively; reading supportFragmentManager.fragments alone would miss them.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The people ranked in the page's list, top to bottom, while the list shows (the yesterday bot aside): name and steps. */
    private fun GroupDetailFragment.shownRows(): List<Pair<String, Int>> =
        if (!binding.recyclerView.isShown) emptyList()
        else adapter.currentList.filterIsInstance<FriendInformation>().filter { it.id != "local_yb_id" }.map { it.firstName.orEmpty() to it.steps.toInt() }

    @Test
    fun eachDayPageRanksTheUserAndFriendsAndARowOpensTheComparison() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("lb-lia", "google", "Lia", "Hill")
        server.addUser("lb-tom", "google", "Tom", "Lane")
        server.makeFriends(me, "lb-lia")
        server.makeFriends(me, "lb-tom")
        // Today's counts are 3875, 11250 and 6420, ranked 11250, 6420, 3875. Yesterday's are 9000
        // - steps / 2 with integer division: 7063, 3375 and 5790. That reverses the order, so a
        // page that ignored its day would fail the ranking check.
        for ((user, steps) in listOf(me to 3875, "lb-lia" to 11250, "lb-tom" to 6420)) {
            server.putSteps(user, LocalDate.now(), steps)
            server.putSteps(user, LocalDate.now().minusDays(1), 9000 - steps / 2)
        }
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dayPages = main.findViewById<ViewPager2>(R.id.view_pager)!!
        // Pager index i is expected to show the i-th day type. The wait also checks dayType, so a
        // mismatch times out instead of passing.
        for ((index, day) in listOf(DayType.today, DayType.yesterday, DayType.last7days, DayType.month).withIndex()) {
            dayPages.currentItem = index
            // Declared outside the wait so the rows from the last poll are still there for the
            // assertion.
            var rows = emptyList<Pair<String, Int>>()
            waitFor("the friends ranked on the $day page") {
                // Picks the page whose view exists and whose input is this day with the FRIENDS
                // group. firstOrNull returns null while that page is not yet created, and the poll
                // simply tries again.
                rows = fragments(main.supportFragmentManager).filterIsInstance<GroupDetailFragment>()
                    .firstOrNull { it.view != null && it.viewModel.inputData.value.let { d -> d.dayType == day && d.groupType == GroupType.FRIENDS } }
                    ?.shownRows().orEmpty()
                // At least three rows: the user plus both friends.
                rows.size >= 3 && rows.map { it.first }.containsAll(listOf("Lia", "Tom"))
            }
            // The list equals its own descending sort only if it is already ordered by steps.
            // sortedByDescending is stable, so equal counts pass in either order.
            assertEquals(rows.sortedByDescending { it.second }, rows)
        }

        dayPages.currentItem = 0
        val today = fragments(main.supportFragmentManager).filterIsInstance<GroupDetailFragment>()
            .first { it.view != null && it.viewModel.inputData.value.let { d -> d.dayType == DayType.today && d.groupType == GroupType.FRIENDS } }
        // Lia's row, as the list builds and binds it, tapped.
        val position = today.adapter.currentList.indexOfFirst { (it as? FriendInformation)?.firstName == "Lia" }
        // The holder is created and bound directly, so the adapter's bind code sets up the row as
        // it would in the list, without the row being attached to the RecyclerView.
        val row = today.adapter.createViewHolder(today.binding.recyclerView, today.adapter.getItemViewType(position))
        today.adapter.bindViewHolder(row, position)
        row.itemView.performClick()
        // Takes the next intent the activity started. It is null if the click started nothing, and
        // then component!! below fails.
        val opened: Intent = shadowOf(main).nextStartedActivity
        // Only the simple class name is compared, whatever package it is in.
        assertEquals("ComparisonAndChatActivity", opened.component!!.shortClassName.substringAfterLast('.'))
        // Passes if any extra, under any key, holds the friend's id.
        assertTrue(opened.extras!!.keySet().any { opened.extras!!.get(it) == "lb-lia" })
    }

    @Test
    fun aFriendsStepsAreComparedAndACheerIsSent() {
        val activity = openComparisonWith("cmp-ann", 5200, 7300)
        val today = activity.findViewById<View>(R.id.today_fragment)!!
        // Waits until the friend's formatted count appears anywhere on the today view. The user's
        // own count is then checked in its own field.
        waitFor("today's comparison") { today.texts().contains(AppUtils.formatIntString(7300)) }
        assertEquals(AppUtils.formatIntString(5200), today.findViewById<TextView>(R.id.user_information)!!.text.toString())

        activity.cheer("Keep going") { it.endsWith("\"Keep going\"") }
    }

    @Test
    fun aSecondCheerOnOneDayShowsTheServersLimit() {
        val activity = openComparisonWith("cmp-bo", 100, 200)
        activity.cheer("Go") { it.endsWith("\"Go\"") }

        // The server refuses a second cheer to the same friend on one day, and its message must
        // match exactly.
        activity.cheer("Go again") { it == "You already sent a cheer to Ann Lee today" }
    }
}
