package com.daltedex.stepup.chat

import android.graphics.Bitmap
import android.graphics.Color
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.handler.ChatAttachmentHandler
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatImageAttachmentTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(0).useAsAppServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun pickedImageIsPreparedAndUploadedForTheFriendsChat() = runBlocking {
        server.addUser("friend1", "google", "Ann", "Lee")
        server.makeFriends(AppUtils.getInstallationId(), "friend1")
        val handler = ChatAttachmentHandler(this, { true }, {})
        val photo = Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

        handler.attachImage(PickedImage(photo, ChatImageFormat.JPEG, "Gallery", null), null)
        val result = handler.awaitPendingAttachmentUpload("test", ChatAttachmentTarget.Direct("friend1", "google"))

        assertTrue(result.isSuccess)
        val upload = result.data.attachments.single()
        // Scaled so the long edge is 1600, as the preparer does before the upload.
        assertEquals(1600, upload.w)
        assertEquals(800, upload.h)
        assertEquals("image/jpeg", upload.mime)
        assertTrue(result.data.commitToken.isNotEmpty())
    }
}
