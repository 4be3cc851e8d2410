package com.daltedex.stepup.chat.klipy.picker

import com.daltedex.stepup.chat.klipy.model.KlipyGridItem

/**
 * Immutable render model for the KLIPY picker screen.
 */
data class KlipyPickerUiState(
    val searchText: String,
    val chipTitles: List<String>,
    val selectedIndex: Int,
    val isSelectionHighlighted: Boolean,
    val chipScrollRequest: Int,
    val areChipsShown: Boolean,
    val items: List<KlipyGridItem>,
    val feed: KlipyPickerViewModel.Feed,
    val state: KlipyPickerViewModel.State,
    val generation: Int,
    val showsInvalidSelectionAlert: Boolean,
)
