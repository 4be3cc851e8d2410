/*
 * Hides a friend through the repository, then drives the hidden-friends view model. Fetching lists
 * her, opening her profile fills the options sheet, and the sheet's button unhides her. The test
 * waits until the model is idle with an empty list, then confirms through the repository that the
 * server lists no one as hidden.
 */
package com.daltedex.stepup.friends

import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsViewModel
import com.daltedex.stepup.online
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The hidden friends screen lists a hidden friend, and its unhide option gives them back. */
@RunWith(RobolectricTestRunner::class)
class HiddenFriendsScreenTest {

    private val server = StubServer.shared()

    @Test
    fun aHiddenFriendIsListedAndUnhidden() {
        online()
        val me = signInWithGoogle().id!!
        server.addUser("eve-hide", "google", "Eve", "Hart")
        server.makeFriends(me, "eve-hide")
        runBlocking { FriendRelationshipRepository.hideUser("eve-hide", "google") }

        val viewModel = HiddenFriendsViewModel()
        viewModel.fetchHiddenFriends()
        waitFor("the hidden friend") { viewModel.uiStateFlow.value.people.isNotEmpty() }
        val eve = viewModel.uiStateFlow.value.people.single()
        assertEquals("Eve", eve.firstName)

        viewModel.openProfile(eve)
        // single() fails the test unless the sheet offers exactly one button.
        viewModel.uiStateFlow.value.optionsBottomSheetV2Vo!!.buttons.single().onClick()
        waitFor("the list without her") { viewModel.uiStateFlow.value.let { it.isIdle && !it.isUnhiding && it.people.isEmpty() } }
        assertEquals(emptyList<String>(), runBlocking { FriendRelationshipRepository.getHiddenUsers() }.dataOrNull!!.map { it.id })
    }
}
