/*
 * Posts a text direct message through the repository. On success it clears the draft and reply
 * target, reloads messages, and lets the permission manager count the message and maybe prompt. On
 * failure it puts the text back as the input draft and saves it. A 403 response only reloads
 * messages, and other errors show an alert. The busy flag is reset on every exit through the
 * finally block, including the 403 return and a rethrown cancellation.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.repositories.ChatMessageRepository
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal suspend fun ChatViewModel.sendMessageAndRefresh(
    messageId: String,
    message: String,
    replyToId: String?
) {
    val screenStateFlow = mutableScreenState
    val isBusyFlow = mutableIsBusy
    try {
            ChatMessageRepository.postMessage(
                messageId, friendId, friendType, message, replyToId
            )
            FirebaseAnalyticsHelperKotlin.logMessageSent(
                "direct",
                "Text"
            )
            screenStateFlow.value = screenStateFlow.value.copy(draftMessage = "", replyingTo = null)
            loadMessages()
            AppPermissionManager.maybeEnqueueFirstMessageNotificationPrePermissionRequest("DMChat")
            AppPermissionManager.incrementMessageOrReactionCountAndMaybePrompt("DMChat")
    } catch (e: Exception) {
        // On the JVM, kotlinx's CancellationException is an alias of this type, so coroutine
        // cancellation is rethrown and never turned into an alert.
        if (e is CancellationException) throw e
        // Put the unsent text back into the input and keep it as a draft
        screenStateFlow.value = screenStateFlow.value.copy(draftMessage = message)
        ChatMessageRepository.upsertDraftMessage(friendId, message)

        if (e is HttpException && e.code() == 403) {
            loadMessages()
            return
        } 
        // An error that is not an IOException gets the generic message, and so does an IOException
        // while the network is available. Only an IOException while offline gets the no-internet
        // text.
        val userMessage = when {
            (e !is IOException) -> ChatViewModel.genericErrorMessage
            (NetworkModule.isNetworkAvailable().not()) -> AppModule.applicationContext.getString(R.string.no_internet_error)
            else -> ChatViewModel.genericErrorMessage
        }
        showAlert(userMessage)
    } finally {
        isBusyFlow.value = false
    }
}
