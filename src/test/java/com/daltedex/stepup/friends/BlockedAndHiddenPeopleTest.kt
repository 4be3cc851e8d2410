package com.daltedex.stepup.friends

import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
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
        assertEquals(listOf("Bob"), FriendRelationshipRepository.getBlockedUsers().dataOrNull!!.map { it.firstName })

        assertTrue(FriendRelationshipRepository.unblockUser("bob-block", "google").isSuccess)
        assertEquals(emptyList<String>(), FriendRelationshipRepository.getBlockedUsers().dataOrNull!!.map { it.id })
    }
}
