package com.daltedex.stepup.invitation

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.daltedex.stepup.activities.invitation.InviteViewModel
import com.daltedex.stepup.deeplink.SUDeeplinkRepository
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.call
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.DayType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Inviting a friend makes a short link on the server that leads back to adding this user; the friend who opens it is added. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendTest {

    private val server = StubServer.shared()

    @Test
    fun theInviteLinkLeadsToAddingThisUser() {
        online()
        val account = signInWithGoogle()
        val sync = { runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") } }
        sync()

        val viewModel = InviteViewModel(SavedStateHandle())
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
    }
}
