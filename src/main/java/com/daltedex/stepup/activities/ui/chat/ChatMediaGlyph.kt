package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import unnamed.BadgeContent

/** Inline media glyph shown before a chat message's text.
 *  `isGif` is the tri-state discriminator: null = text-only
 *  (no glyph, empty inline-content map); true = GIF badge;
 *  false = image / photo 📷. */
internal object ChatMediaGlyph {

    /**
     * Map keys must equal the id appended by buildAnnotatedText. The GIF badge gets a 22x12sp
     * slot, and the photo glyph gets a 13sp square.
     */
    fun glyphInlineContent(
        isGif: Boolean?,
        tint: Color,
    ): Map<String, InlineTextContent> {
        return when (isGif) {
            null -> emptyMap()
            true -> mapOf(
                "chatMediaGlyph" to InlineTextContent(
                    Placeholder(
                        width = 22.sp,
                        height = 12.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                    )
                ) {
                    BadgeContent(mode = 0, color = tint)(it)
                },
            )
            false -> mapOf(
                "chatMediaGlyph" to InlineTextContent(
                    Placeholder(
                        width = 13.sp,
                        height = 13.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                    )
                ) {
                    BadgeContent(mode = 1, color = tint)(it)
                },
            )
        }
    }

    /** Builds `prefix`, the inline media glyph (alternate text "GIF" or
     *  📷) and `text` into one string. No glyph when `isGif` is null. */
    fun buildAnnotatedText(text: String, isGif: Boolean?, prefix: String): AnnotatedString {
        return buildAnnotatedString {
            // Prefix first, then the glyph, then the text.
            append(prefix)
            // With isGif null, no glyph and no space are added, so ("hi", null, "You: ") gives
            // "You: hi". With false it gives "You: ", the glyph, then " hi".
            if (isGif != null) {
                val alternateText = if (isGif) "GIF" else "📷"
                // The alternate text is shown wherever the inline content map lacks this id.
                appendInlineContent("chatMediaGlyph", alternateText)
                // Trailing space separates the glyph from the text.
                append(" ")
            }
            append(text)
        }
    }
}
