/*
 * Tests the direct chat through ChatViewModel and ComparisonAndChatActivity against StubServer:
 * each test clears preferences, signs in with Google and adds the other user on the server, then
 * polls with waitFor until the view model's screen state or the screen's Compose texts show the
 * expected result. The cases cover sending text, a blocked friend, a message request's note, an
 * image attachment and a GIF found through KlipyPickerViewModel.
 */
package com.daltedex.stepup.chat

import android.graphics.Bitmap
import android.graphics.Color
import com.daltedex.stepup.chat.attachment.ChatAttachmentTarget
import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.chat.attachment.prepare.PickedImage
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel
import com.daltedex.stepup.core.generateUuid
import com.daltedex.stepup.fragments.ChatViewModel
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.call
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.stepmodel.message.dm.DMBlockState
import com.daltedex.stepup.stepmodel.message.dm.DmChatGate
import com.daltedex.stepup.stepmodel.message.dm.DmChatReason
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The direct chat with one friend, through the chat view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DirectChatTest {

    private val server = StubServer.shared()

    /**
     * Gives a friend on the server named Ann Lee and a view model set up for the chat with them;
     * callers wait for the gate to open before sending.
     */
    private fun openChatWithFriend(friendId: String): ChatViewModel {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser(friendId, "google", "Ann", "Lee")
        server.makeFriends(me, friendId)
        return ChatViewModel().apply { setup(friendId, "google", "Ann", "Lee", null, false) }
    }

    /**
     * Flattens the date groups of the screen state into one list of messages.
     */
    private fun ChatViewModel.messages(): List<ChatMessageVo> =
        screenState.value.messageOnDateList.flatMap { it.chatMessageVos }

    @Test
    fun aMessageToAFriendIsSentAndShownAsMine() {
        val vm = openChatWithFriend("dm-friend-1")
        // Sending is held until the gate reads Enabled, so the send goes to an open chat.
        waitFor("the open chat") { vm.screenState.value.dmChatGate == DmChatGate.Enabled }

        vm.sendMessage(generateUuid(), "Hello Ann", null)
        waitFor("the sent message") { vm.messages().any { it.message == "Hello Ann" } }

        // single() also fails if the text shows twice, so a duplicated message fails the test.
        assertTrue(vm.messages().single { it.message == "Hello Ann" }.isFromMe)
    }

    @Test
    fun aBlockedFriendsChatIsClosed() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("dm-friend-b", "google", "Bo", "Ray")
        server.makeFriends(me, "dm-friend-b")
        // The block is made through the repository before the view model is set up.
        assertTrue(runBlocking { FriendRelationshipRepository.blockUser("dm-friend-b", "google") }.isSuccess)

        val vm = ChatViewModel().apply { setup("dm-friend-b", "google", "Bo", "Ray", null, false) }
        // Waits for any gate but Unknown; the cast below then fails if the gate came out Enabled.
        waitFor("the gate") { vm.screenState.value.dmChatGate != DmChatGate.Unknown }

        assertEquals(DmChatReason.BLOCKED, (vm.screenState.value.dmChatGate as DmChatGate.Disabled).reason)
        assertEquals(DMBlockState.BLOCKED_BY_ME, vm.screenState.value.blockState)
        assertTrue(vm.isBlocked())
    }

    @Test
    fun aMessageRequestsNoteShowsInTheRecipientsChat() {
        clearPreferences()
        online()
        val me = signInWithGoogle().id!!
        server.addUser("dm-stranger", "google", "Cy", "Moss")
        // The stranger is never made a friend; the request carries its note to the signed-in user.
        server.call("POST", "messaging/v1/dm-requests/x", "dm-stranger", """{"id":"$me","note":"We walk the same park"}""")

        val intent = ComparisonAndChatActivity.createIntent(
            AppModule.getApplicationContext(), "Moss", "Cy", "dm-stranger", "google", null, initialViewPagerPosition = 0)
        val chat = Robolectric.buildActivity(ComparisonAndChatActivity::class.java, intent).setup().get()
        waitFor("the request's note") { "We walk the same park" in chat.window.decorView.composeTexts() }
        // The Accept button shows alongside the note.
        assertTrue("Accept" in chat.window.decorView.composeTexts())
    }

    @Test
    fun anAttachedImageIsPreparedUploadedAndSent() {
        val vm = openChatWithFriend("dm-friend-2")
        waitFor("the open chat") { vm.screenState.value.dmChatGate == DmChatGate.Enabled }
        // A 64 by 48 solid red bitmap as the picked image.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        // The image is attached first, then sent with the same Direct target the handler was
        // given.
        vm.attachmentHandler.attachImage(PickedImage(bitmap, ChatImageFormat.JPEG, "gallery", null), vm.getAttachmentTarget())
        vm.sendWithAttachment(generateUuid(), vm.getAttachmentTarget() as ChatAttachmentTarget.Direct, "A photo", "gallery", null)
        waitFor("the photo message") { vm.messages().any { it.message == "A photo" && it.hasAttachments } }

        val attachment = vm.messages().single { it.message == "A photo" }.attachments!!.single()
        // Checked on the message as received: its URL contains "/blob/" and its MIME type is
        // image/jpeg, matching the JPEG format passed in.
        assertTrue(attachment.url!!.contains("/blob/"))
        assertEquals("image/jpeg", attachment.mime)
        // The preview bitmap is null once the attachment is sent.
        assertEquals(null, vm.attachmentHandler.uiState.value.previewBitmap)
    }

    @Test
    fun aGifFoundInTheSearchIsSent() {
        // The server holds one GIF, "tired-cat", for the search below to find.
        server.addGif("tired-cat", "Tired cat", "tired", "cat")
        val vm = openChatWithFriend("dm-friend-3")
        waitFor("the open chat") { vm.screenState.value.dmChatGate == DmChatGate.Enabled }
        val picker = KlipyPickerViewModel()

        picker.onSearch("cat")
        waitFor("the search results") { picker.uiState.value.items.any { it is KlipyGridItem.Media } }
        // The first Media item in the results, skipping any other kind of grid item.
        val media = picker.uiState.value.items.filterIsInstance<KlipyGridItem.Media>().first().media
        val files = media.file!!
        // The renditions that the picker picks: the mid-sized GIF, with the smallest JPG as its preview.
        val selection = KlipySelection(media, files.md!!.gif!!, "image/gif", files.xs!!.jpg!!, "cat")
        vm.attachmentHandler.attachKlipySelection(selection)
        // The message text is empty, so the GIF is the whole message.
        vm.sendWithKlipyGif(generateUuid(), "", null, selection)
        waitFor("the GIF message") { vm.messages().any { it.hasKlipyGifAttachment } }

        // The sent attachment carries the slug of the picked media.
        assertEquals(media.slug, vm.messages().single { it.hasKlipyGifAttachment }.attachments!!.single().slug)
    }
}
