/*
 * Turns chosen substrings of a TextView's text into clickable, underlined links that run their
 * mapped actions while keeping the view's own text color.
 */
package com.daltedex.stepup.utlities

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

fun TextView.setTextWithLinks(text: String, links: Map<String, () -> Unit>) {
    val spannable = SpannableString(text)
    val linkColor = this.currentTextColor // Store color reference

    for ((clickableText, action) in links) {
        // Only the first occurrence of each key is linked, and keys absent from the text are
        // skipped.
        val start = text.indexOf(clickableText)
        if (start != -1) {
            val end = start + clickableText.length

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        action()
                    }

                    // Overriding updateDrawState replaces the default link color and underline,
                    // which is why an UnderlineSpan is added separately.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = linkColor // Keep the text's own color
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply Underline once here
            spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    this.text = spannable
    // Without LinkMovementMethod, touches are not routed to the ClickableSpans.
    this.movementMethod = LinkMovementMethod.getInstance()
}
