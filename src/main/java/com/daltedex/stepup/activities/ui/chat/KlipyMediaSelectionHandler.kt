/*
 * Turns a tapped picker item into a KlipySelection or rejects it, and is itself a (KlipyMedia) ->
 * Unit, so it can be passed wherever a media click callback is expected. Rejection only sets the
 * view model's alert flag and publishes. Acceptance hides the sheet in scope. Only after that job
 * completes with the sheet no longer visible are onDismiss and then onSelect called, in that
 * order.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.daltedex.stepup.chat.klipy.model.KlipyMedia
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Handles a KLIPY media selection: it validates the selected media, picks the first valid animated rendition
 * and preview rendition, then hides the picker sheet before passing the selection on.
 */
@OptIn(ExperimentalMaterial3Api::class)
class KlipyMediaSelectionHandler(
    private val viewModel: KlipyPickerViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val onSelect: (KlipySelection) -> Unit,
) : (KlipyMedia) -> Unit {
    override fun invoke(media: KlipyMedia) {
        // A query exists only when the feed is a search; for any other feed it is null and becomes
        // an empty string via orEmpty.
        val search = viewModel.feed as? KlipyPickerViewModel.Feed.Search
        val query = search?.text
        // Lowercasing with Locale.ROOT makes "AD" or "Ad" count too; a null type is never an ad.
        val isAd = media.type?.lowercase(Locale.ROOT) == "ad"
        // A slug with a space, such as "cat gif", or one longer than 128 characters fails the
        // pattern, so the item is rejected before any rendition is looked at.
        val selection =
            if (isAd ||
                !media.slug.matches(Regex("^[a-zA-Z0-9_-]{1,128}$")) ||
                media.file == null
            ) {
                null
            } else {
                // Candidates are tried in this order and the first one that passes isValid wins,
                // together with its MIME type; for example, an invalid md webp with a valid md gif
                // gives "image/gif".
                val rendition =
                    listOf(
                        media.file.md?.webp to "image/webp",
                        media.file.md?.gif to "image/gif",
                        media.file.sm?.webp to "image/webp",
                        media.file.sm?.gif to "image/gif",
                    ).firstOrNull { it.first?.isValid() == true }

                val preview =
                    listOf(
                        media.file.md?.jpg,
                        media.file.sm?.jpg,
                        media.file.hd?.jpg,
                        media.file.xs?.jpg,
                    ).firstOrNull { it?.isValid() == true }

                val selectedRendition = rendition?.first
                // Rechecking the pair's first element lets the compiler treat it as non-null,
                // since the firstOrNull filter does not narrow its type.
                if (rendition == null || selectedRendition == null || preview == null) {
                    null
                } else {
                    KlipySelection(
                        media,
                        selectedRendition,
                        rendition.second,
                        preview,
                        query.orEmpty(),
                    )
                }
            }
        if (selection == null) {
            // Flag the invalid selection so the picker can show its alert.
            viewModel.showsInvalidSelectionAlert = true
            viewModel.publish()
            return
        }

        // invokeOnCompletion also runs when the hide is cancelled, so the isVisible check drops
        // the selection if the sheet is still showing.
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            if (!sheetState.isVisible) {
                onDismiss()
                onSelect(selection)
            }
        }
    }
}
