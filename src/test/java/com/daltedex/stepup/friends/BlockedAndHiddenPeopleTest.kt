/*
 * Signs in before each test, then adds a friend on the test server and blocks them through the
 * repository. The first test checks the repository's round trip of block, list and unblock. The
 * second drives the blocked-people view model and shows that choosing Unblock only raises a
 * confirmation. The server's list stays the same until the dialog's positive action runs.
 */
package com.daltedex.stepup.friends

import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleUIEvent
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleViewModel
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Blocked people are kept by the server and listed back until released. */
@RunWith(RobolectricTestRunner::class)
class BlockedAndHiddenPeopleTest {

    private val server = StubServer.shared()
    private lateinit var me: String

    @Before
    fun signIn() {
        online()
        me = signInWithGoogle().id!!
    }

    @Test
    fun aBlockedPersonIsListedUntilUnblocked() = runBlocking {
        server.addUser("bob-block", "google", "Bob", "Stone")
        server.makeFriends(me, "bob-block")

        assertTrue(FriendRelationshipRepository.blockUser("bob-block", "google").isSuccess)
        // The list is compared by first name here and by id after unblocking.
        assertEquals(listOf("Bob"), FriendRelationshipRepository.getBlockedUsers().dataOrNull!!.map { it.firstName })

        assertTrue(FriendRelationshipRepository.unblockUser("bob-block", "google").isSuccess)
        assertEquals(emptyList<String>(), FriendRelationshipRepository.getBlockedUsers().dataOrNull!!.map { it.id })
    }

    @Test
    fun theListUnblocksOnlyOnceConfirmed() {
        server.addUser("dan-block", "google", "Dan", "Reed")
        server.makeFriends(me, "dan-block")
        // Reads the server's blocked ids afresh on each call, blocking the test thread until the
        // fetch returns.
        val blockedIds = { runBlocking { FriendRelationshipRepository.getBlockedUsers() }.dataOrNull!!.map { it.id } }
        assertTrue(runBlocking { FriendRelationshipRepository.blockUser("dan-block", "google") }.isSuccess)

        val viewModel = BlockedPeopleViewModel()
        viewModel.fetchBlockedPeople()
        waitFor("the blocked person") { viewModel.uiState.value.people.isNotEmpty() }
        viewModel.onEvent(BlockedPeopleUIEvent.Unblock(viewModel.uiState.value.people.single()))
        // The dialog is captured before it is confirmed, while the server still lists Dan as
        // blocked.
        val prompt = viewModel.uiState.value.composeAlertDialogVo
        assertEquals(listOf("dan-block"), blockedIds())

        prompt!!.positiveButtonLambda!!()
        // Waits until the model has finished unblocking and is idle, not just until the row is
        // gone, so the server check below sees the completed call.
        waitFor("the list without him") { viewModel.uiState.value.let { it.isIdle && !it.isUnblocking && it.people.isEmpty() } }
        assertEquals(emptyList<String>(), blockedIds())
    }
}
