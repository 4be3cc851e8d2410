/*
 * Loads an older page of chat history from a link held by one MessageOnDateVo group and converts
 * each fetched item into a group. It then splices those groups into the screen state in front of
 * the group that held the link. It also stores an item position for that group, counted across the
 * updated list. Failures surface as a snackbar event rather than an alert and are not recorded,
 * while cancellation is rethrown.
 */
package com.daltedex.stepup.fragments

import android.text.format.DateFormat
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.fragments.chatuimodel.ChatScreenEvent
import com.daltedex.stepup.fragments.chatuimodel.MessageOnDateVo
import com.daltedex.stepup.network.NetworkModule
import java.io.IOException
import java.util.concurrent.CancellationException

internal class ChatViewModelFetchMoreMessages(
    private val viewModel: ChatViewModel,
    private val url: String
) {
    suspend operator fun invoke() {
        try {
            val moreApiMessages = NetworkModule.getStepUpEndPoints().fetchChatHistoryFromUrl(url)
            val messages = ArrayList<MessageOnDateVo>()
            // A null response yields no groups, yet the matching link below is still cleared.
            for (message in moreApiMessages.orEmpty()) {
                messages.add(
                    message.toMessage(
                        viewModel.friendId, viewModel.currentUserId, ChatViewModel.getFallbackText(),
                        viewModel.friendName,
                        DateFormat.is24HourFormat(AppModule.getApplicationContext())
                    )
                )
            }

            val currentMessages = viewModel.mutableScreenState.value.messageOnDateList
            // The first group whose more link equals the fetched URL is the one being expanded; -1
            // means no group holds it and the state stays unchanged.
            val moreIndex = currentMessages.indexOfFirst {
                val more = it.more
                more == url
            }
            if (moreIndex != -1) {
                val moreMessage = currentMessages[moreIndex]
                val precedingMessages = currentMessages.subList(0, moreIndex)
                // The fetched groups go in front of the group that held the link, which loses its link
                val updatedMessages = precedingMessages.plus(messages)
                    .plus(moreMessage.copy(more = null))
                    .plus(currentMessages.subList(moreIndex + 1, currentMessages.size))

                // Each preceding group counts its messages plus one, then one is added per fetched
                // group; e.g. preceding groups of 3 and 1 messages with 2 fetched groups give 4 +
                // 2 + 2 = 8.
                val previousMoreItemPosition =
                    precedingMessages.sumOf { presentMessage -> presentMessage.chatMessageVos.size + 1 } +
                            messages.size
                viewModel.mutableScreenState.value = viewModel.mutableScreenState.value.copy(
                    messageOnDateList = updatedMessages,
                    previousMoreItemPosition = previousMoreItemPosition
                )
            } else {
                // Only logged when the feature flag is on; otherwise a missing link passes
                // silently.
                if (AppModule.isFeatureEnabled()) {
                    logInfo(LoggingTag.APP, "D:More message URL not found in the current messages.")
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.screenEvents.emit(
                ChatScreenEvent.ShowSnackbar(
                    if (e is IOException && !NetworkModule.isNetworkAvailable())
                        ChatViewModel.networkErrorMessage()
                    else ChatViewModel.genericErrorMessage
                )
            )
        }
    }
}
