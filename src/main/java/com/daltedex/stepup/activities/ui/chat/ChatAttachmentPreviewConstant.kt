/*
 * Holds sample chat attachments for composable previews. The public list contains one image
 * attachment with only a thumbnail, size and id, and a GIF sample is kept privately.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.chat.attachment.prepare.ChatImageFormat
import com.daltedex.stepup.network.beans.ChatAttachment

object ChatAttachmentPreviewConstant {
    /**
     * This entry has no url, so ChatAttachmentFullScreenCompose would render nothing for it.
     */
    val previewAttachments = listOf(
        ChatAttachment(
            id = "a1",
            thumbUrl = "https://samplelib.com/png/sample-bumblebee-400x300.png",
            w = 400,
            h = 300,
        ),
    )

    // Not part of the preview list.
    private val previewGifAttachment = ChatAttachment(
        id = "g1",
        url = "https://example.com/animation.gif",
        thumbUrl = "https://samplelib.com/png/sample-bumblebee-400x300.png",
        kind = ChatImageFormat.GIF.kind,
        w = 400,
        h = 300,
    )
}
