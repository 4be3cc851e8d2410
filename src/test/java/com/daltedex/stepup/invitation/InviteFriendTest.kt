/*
 * Checks both sides of a friend invite. First, the invite view model makes a short link, which is
 * resolved to its long form and checked for an AddFriend function with this user's id and login
 * type. Another user then confirms the invite on the server, and a sync must bring them onto the
 * friends board. Next, a link made by a third user is opened through the splash screen and the
 * add-friend question is accepted. The friends page inside the today fragment is polled until that
 * user's row shows their steps.
 */
package com.daltedex.stepup.invitation

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.SplashActivity
import com.daltedex.stepup.activities.invitation.InviteViewModel
import com.daltedex.stepup.deeplink.SUDeeplinkRepository
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.call
import com.daltedex.stepup.fragments.TodayFragment
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import com.daltedex.stepup.main.shownAlert
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.DayType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.waitFor
import com.google.gson.JsonParser
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/**
 * Inviting a friend makes a short link on the server that leads back to adding this user; the friend who opens it is added.
 * A link that another user made, opened on this phone, adds them to the home leaderboard with their steps.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendTest {

    private val server = StubServer.shared()

    @Test
    fun theInviteLinkLeadsToAddingThisUser() {
        online()
        val account = signInWithGoogle()
        // Each sync runs to completion on the test thread, and the friends board read below comes
        // from what it stored.
        val sync = { runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") } }
        sync()

        val viewModel = InviteViewModel(SavedStateHandle())
        // Up to 200 tries, 25 ms apart, for the view model to post its link.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value.linkToShare.isNotEmpty()) break
            Thread.sleep(25)
        }
        val shortLink = viewModel.uiState.value.linkToShare
        val longLink = Uri.parse(runBlocking { SUDeeplinkRepository.resolveDeeplink(Uri.parse(shortLink)) }!!.link)
        assertEquals("AddFriend", longLink.getQueryParameter("function"))
        assertEquals(account.id, longLink.getQueryParameter("id"))
        assertEquals("google", longLink.getQueryParameter("type"))

        // Another user opens the link and sends the request; this user's next sync brings the friend.
        server.addUser("eve-park", "google", "Eve", "Park")
        server.call("POST", "invite/confirm-friend/eve-park", "eve-park",
            """{"inviter_id":"${longLink.getQueryParameter("id")}","type":"${longLink.getQueryParameter("type")}"}""")
        sync()
        val board = runBlocking { AppModule.leaderboardRepository.loadDefaultBoard(DayType.today, "friends") }
        assertTrue(board!!.users.any { it.leaderboardUserData.userId == "eve-park" })

        server.addUser("ray-moss", "google", "Ray", "Moss")
        server.putSteps("ray-moss", LocalDate.now(), 5200)
        // The link is created on the server as Ray and points at adding Ray; the url in the
        // response is what the phone opens.
        val raysLink = JsonParser.parseString(server.call("POST", "links", "ray-moss", """{"link":"https://www.stride.example/?function=AddFriend&name=Ray&id=ray-moss&type=google",""" +
            """"domainUriPrefix":"https://join.walkchallenge.example"}""")).asJsonObject["url"].asString
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(raysLink))).setup()
        var next: Intent? = null
        // The splash screen forwards by starting the main screen, so its next started intent is
        // awaited and used to build MainActivity.
        waitFor("the main screen") { next = shadowOf(splash.get()).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitFor("the add-friend question") { shownAlert("Add Ray as a friend?") != null }
        // The user reads the question for a while, then sends the request.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        shownAlert("Add Ray as a friend?")!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Walks from the main screen to the today fragment, then to its friends page, and lists
        // each row as first name plus whole steps.
        val rows = {
            main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TodayFragment>()
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<GroupDetailFragment>()
                .firstOrNull { it.viewModel.inputData.value.groupId == "friends" }?.adapter?.currentList.orEmpty()
                .filterIsInstance<FriendInformation>().map { "${it.firstName} ${it.steps.toInt()}" }
        }
        // Within seconds, with no refresh: the steps loop's own next sync is later.
        waitFor("Ray on the home leaderboard") { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); "Ray 5200" in rows() }
    }
}
