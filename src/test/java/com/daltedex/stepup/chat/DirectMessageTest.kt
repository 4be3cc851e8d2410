package com.daltedex.stepup.chat

import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.stepmodel.BlockInformation
import com.daltedex.stepup.stepmodel.ChatMessageRequestBody
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate
import com.daltedex.stepup.stepmodel.message.dm.DmChatReason
import com.daltedex.stepup.utlities.AppUtils
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class DirectMessageTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0).useAsAppServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun friendsChatShowsTheMessageAndABlockedFriendsChatIsGated() = runBlocking {
        val me = AppUtils.getInstallationId()
        server.addUser("friend1", "google", "Ann", "Lee")
        server.makeFriends(me, "friend1")
        val endPoints = NetworkModule.stepUpEndPoints
        val today = LocalDate.now().toString()
        endPoints.sendChatMessage(me, ChatMessageRequestBody("friend1", "user", "Hello Ann", "message"))

        val thread = endPoints.getDirectMessages(me, "friend1", today, "true", "true")
        val day = thread.feed.single { it.date == today }.toMessage("friend1", me, "You", "Ann", true)
        assertEquals(listOf("Hello Ann"), day.chatMessageVos.map { it.message })
        assertTrue(day.chatMessageVos.single().isFromMe)
        assertEquals(DmChatGate.Enabled, DmChatGate.fromResponse(thread.allowChat, thread.reason, thread.dmRequestState))

        endPoints.blockUserV1(me, BlockInformation("friend1", "google"))
        val blocked = endPoints.getDirectMessages(me, "friend1", today, "true", "true")
        val gate = DmChatGate.fromResponse(blocked.allowChat, blocked.reason, blocked.dmRequestState)
        assertEquals(DmChatGate.Disabled(DmChatReason.BLOCKED, null), gate)
    }
}
