/*
 * Sends a group message carrying a KLIPY GIF selection directly, with no upload or token refresh.
 * A failed send is handled by its error. A 503 whose body mentions gifs-not-configured sets the
 * KlipyConfig flag and drops the pending GIF, and a 400 drops it too. Anything else refetches the
 * thread and shows the generic send-failure alert. Success logs analytics, clears the draft, input
 * and attachment, refetches, and reports the share to KLIPY. sendWithKlipyGifBlock maps messageId,
 * text, selection and replyToId onto logPrefix, messageKey, selection and caption.
 */
package com.daltedex.stepup.activities.chat.group

import kotlinx.coroutines.CoroutineScope

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.chat.klipy.KlipyConfig
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.chat.klipy.network.KlipyClient
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.isSuccessOrNullResponseBody
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.repositories.SURemoteDataSource

/**
 * Share a KLIPY GIF in the group chat. The picker hands us a [KlipySelection]
 * which is sent with the message directly, without an upload step.
 *
 * Mirrors [sendWithAttachment] for state hygiene (clearing pending attachment,
 * draft message, refetching the thread) and then reports the share to KLIPY.
 */
internal suspend fun GroupChatActivityViewModel.sendWithKlipyGif(
    logPrefix: String,
    messageKey: String,
    selection: KlipySelection,
    caption: String?,
) {
    val currentState = mutableInputState
    val sendResult = executeNetworkCall(
        {
            SURemoteDataSource.sendGroupMessage(
                mutableInputState.value.groupId,
                messageKey,
                caption,
                klipyGif = selection,
            )
        },
        { Result.success(Unit) },
        { t, errorBody, httpCode -> Result.failure(ErrorResponse(ErrorCode.Failed(errorBody.orEmpty(), httpCode), t as? Exception)) },
        true
    )

    val ok = sendResult.isSuccessOrNullResponseBody()
    logInfo(LoggingTag.CHAT, "$logPrefix sendWithKlipyGif ok=$ok")

    if (!ok) {
        // 503 gifs-not-configured: mark GIFs as unavailable and drop the pending GIF.
        val err = sendResult.errorOrNull?.errorCode
        // All three conditions must hold; a 503 with any other body falls through to the generic
        // branch.
        if (err is ErrorCode.Failed && err.code == 503 && err.errMessage?.contains("gifs-not-configured") == true) {
            // This flag lives on KlipyConfig rather than on this view model, and nothing in this
            // function clears it again.
            KlipyConfig.gifsNotConfigured = true
            attachmentHandler.clearAttachment()
            restoreInputAndShowAlert(messageKey, AppModule.getApplicationContext().getString(R.string.chat_gif_unavailable))
            return
        }
        // 400: drop the pending GIF.
        if (err is ErrorCode.Failed && err.code == 400) {
            attachmentHandler.clearAttachment()
            restoreInputAndShowAlert(messageKey, AppModule.getApplicationContext().getString(R.string.chat_gif_invalid))
            return
        }
        // Unlike the two branches above, the generic failure leaves the pending GIF attached.
        fetchMessages(FetchDirection.LATEST(false), "sendKlipyGifFailed")
        restoreInputAndShowAlert(messageKey, AppModule.getApplicationContext().getString(R.string.msg_send_fail))
        return
    }

    // hasImage is always true here, while hasText depends on whether messageKey is empty.
    val chatContext = FirebaseAnalyticsHelperKotlin.getImageType(hasImage = true, hasText = messageKey.isNotEmpty())
    FirebaseAnalyticsHelperKotlin.logMessageSent(
        "group",
        chatContext
    )
    // "KLIPY" is passed where sendWithAttachment passes chatKey, and the size comes from the
    // chosen rendition.
    FirebaseAnalyticsHelperKotlin.logPhotoSent(
        "group",
        "KLIPY",
        chatContext,
        sizeBytes = selection.rendition.size
    )
    val draftKey = "draft:group:" + mutableInputState.value.groupId
    DBModule.getKeyValueDao().deleteByKey(draftKey)
    currentState.value = currentState.value.copy(message = "")
    attachmentHandler.clearAttachment()
    fetchMessages(FetchDirection.LATEST(true), "sendKlipyGif")
    // The share is reported only after a successful send and after the local cleanup.
    KlipyClient.reportShare(selection.media.slug, selection.attribution)
    AppPermissionManager.maybeEnqueueFirstMessageNotificationPrePermissionRequest("GroupChat")
    AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt("GroupChat")
}

/** [messageId] prefixes the log lines; [replyToId] goes with the message. */
internal fun sendWithKlipyGifBlock(messageId: String, text: String, selection: KlipySelection, viewModel: GroupChatActivityViewModel, replyToId: String?): suspend CoroutineScope.() -> Unit =
    { viewModel.sendWithKlipyGif(messageId, text, selection, replyToId) }
