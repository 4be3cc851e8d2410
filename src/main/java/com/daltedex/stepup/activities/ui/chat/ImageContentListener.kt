/*
 * Handles content received by an input field, such as an image inserted from a keyboard. Content
 * without an image media type is returned untouched. Otherwise every clip item that carries a uri
 * is consumed, and the first uri is handed to onImageReceived in a coroutine on the given scope.
 * Null is then returned, so nothing is processed further.
 */
package com.daltedex.stepup.activities.ui.chat

import android.content.ClipData
import android.content.Context
import android.net.Uri

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.content.MediaType
import androidx.compose.foundation.content.ReceiveContentListener
import androidx.compose.foundation.content.TransferableContent
import androidx.compose.foundation.content.consume
import androidx.compose.foundation.content.hasMediaType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
class ImageContentListener(
    private val context: Context,
    private val onImageReceived: (Uri) -> Unit,
    private val scope: CoroutineScope
) : ReceiveContentListener {

    override fun onReceive(transferableContent: TransferableContent): TransferableContent? {

        if (!transferableContent.hasMediaType(MediaType.Image)) {
            return transferableContent
        }

        var foundUri: Uri? = null

        // Consumes clip items that carry a uri and remembers the first one
        val uriHandler: (ClipData.Item) -> Boolean = { item ->
            val uri = item.uri
            if (uri != null) {
                if (foundUri == null) foundUri = uri
                true
            } else {
                false
            }
        }

        // consume returns the items the handler declined, or null if it took them all.
        val remaining = transferableContent.consume { item ->
            uriHandler(item)
        }

        val captured = foundUri
        if (captured != null) {
            scope.launch { onImageReceived(captured) }
            // Null is returned even when remaining still holds items without a uri, so those items
            // are dropped as well.
            return null
        }

        // Reached only when no item had a uri, in which case remaining is everything that was
        // received.
        return remaining
    }
}
