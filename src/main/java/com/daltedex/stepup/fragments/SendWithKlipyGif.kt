/*
 * Posts a direct chat message carrying a GIF picked from Klipy, with an optional caption. On
 * success it logs analytics, clears the attachment and the reply and edit state, reloads messages,
 * reports the share to Klipy and runs the permission prompts. On failure the HTTP status selects a
 * GIF-unavailable, choose-another or generic message, and each path restores the caption; the busy
 * flag is always reset.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.chat.klipy.KlipyConfig
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.chat.klipy.network.KlipyClient
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.repositories.ChatMessageRepository
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal class SendWithKlipyGif(
    private val messageId: String,
    private val viewModel: ChatViewModel,
    private val caption: String,
    private val folder: String?,
    private val selection: KlipySelection,
) {
    /**
     * The GIF goes out as klipySelection with no upload step, so there is no token refresh as in
     * the attachment flow.
     */
    suspend fun send() {
        try {
            ChatMessageRepository.postMessage(
                userId = messageId,
                recipientId = viewModel.friendId,
                loginType = viewModel.friendType,
                text = caption,
                type = folder,
                klipySelection = selection,
            )
            // hasImage is fixed to true; the caption "hi" sets hasText true, and an empty caption
            // sets it false.
            val imageType = FirebaseAnalyticsHelperKotlin.getImageType(
                hasImage = true, hasText = caption.isNotEmpty(),
            )
            FirebaseAnalyticsHelperKotlin.logMessageSent("direct", imageType)
            FirebaseAnalyticsHelperKotlin.logPhotoSent(
                "direct", "KLIPY", imageType, selection.rendition.size,
            )
            viewModel.attachmentHandler.clearAttachment()
            viewModel.mutableScreenState.value = viewModel.mutableScreenState.value.copy(
                replyingTo = null,
                editingMessage = null,
            )
            viewModel.loadMessages()
            // The share is reported only after the post has succeeded, using the selection's slug
            // and attribution.
            KlipyClient.reportShare(selection.media.slug, selection.attribution)
            AppPermissionManager.maybeEnqueueFirstMessageNotificationPrePermissionRequest(
                "DMChat"
            )
            AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt(
                "DMChat"
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            recordException(LoggingTag.CHAT, e, "$messageId sendWithKlipyGif", true)
            val http = e as? HttpException
            // The body is read once into body; for non-HTTP exceptions http is null, so both
            // status checks fail and the generic path runs.
            val body = http?.response()?.errorBody()?.string()
            // The server reports missing GIF configuration as a 503 with this marker in the body.
            if (http?.code() == 503 && body?.contains("gifs-not-configured") == true) {
                // A process-wide flag records that the server has no GIF setup.
                KlipyConfig.gifsNotConfigured = true
                viewModel.attachmentHandler.clearAttachment()
                viewModel.restoreComposerAfterFailedSend(caption, AppModule.application.getString(R.string.snackbar_gif_unavailable))
                return
            }
            // A 400 clears the chosen GIF so another can be picked; unlike the generic path,
            // messages are not reloaded.
            if (http?.code() == 400) {
                viewModel.attachmentHandler.clearAttachment()
                viewModel.restoreComposerAfterFailedSend(caption, AppModule.application.getString(R.string.snackbar_choose_different_gif))
                return
            }
            // Every other failure reloads messages and shows the view model's generic error text.
            viewModel.loadMessages()
            viewModel.restoreComposerAfterFailedSend(caption, ChatViewModel.genericErrorMessage)
        } finally {
            viewModel.mutableIsBusy.value = false
        }
    }
}
