package com.daltedex.stepup.chat

import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentHandler
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.chat.klipy.network.KlipyClient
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
class KlipyGifPickTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0).useAsAppServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun searchedGifIsPickedAsThePendingAttachment() = runBlocking {
        server.addGif("lazy-cat", "Lazy cat", "cat", "sleep")
        server.addGif("fast-dog", "Fast dog", "dog", "run")

        val result = KlipyClient.search("cat", 1)

        assertTrue(result.isSuccess)
        val media = result.data.items.filterIsInstance<KlipyGridItem.Media>().map { it.media }
        assertEquals(listOf("lazy-cat"), media.map { it.slug })
        val files = media.single().file!!
        val handler = ChatAttachmentHandler(this, { true }, {})
        handler.attachKlipySelection(KlipySelection(media.single(), files.sm!!.gif!!, "image/gif", files.xs!!.jpg!!, "cat"))
        val picked = handler.uiState.value.klipySelection!!.toPayload()
        assertEquals("lazy-cat", picked["slug"])
        assertEquals("klipy", picked["provider"])
    }
}
