/*
 * Keeps the picker's paged grid of items for one feed at a time, plus category chips that are
 * loaded once when the model is created. Chip taps, typed search text, submitted searches and
 * retries all end in selectFeed. selectFeed bumps requestGeneration, cancels the page job, resets
 * paging and starts page one. Results from an older generation are dropped. Fields change directly
 * and reach the UI only when publish copies all of them into one KlipyPickerUiState snapshot.
 */
package com.daltedex.stepup.chat.klipy.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.chat.klipy.network.KlipyClient
import com.daltedex.stepup.network.beans.ErrorCode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Owns KLIPY picker data: categories as chips, feed modes, generation-guarded pages and debounced search.
 */
class KlipyPickerViewModel : ViewModel() {
    private val client: KlipyClient = KlipyClient

    val uiState: StateFlow<KlipyPickerUiState>
    private val mutableUiState: MutableStateFlow<KlipyPickerUiState>

    var feed: Feed = Feed.Trending
        private set
    private var defaultFeed: Feed = Feed.Trending

    var items: List<KlipyGridItem> = emptyList()
        private set
    /**
     * The 1-based page that loadNextPage asks for next; selectFeed resets it to 1.
     */
    private var nextPage: Int = 1
    internal var hasMorePages: Boolean = false
    internal var isLoadingPage: Boolean = false
    private var pageJob: Job? = null
    /**
     * loadNextPage captures this before launching, and selectFeed increments it. A page that
     * completes after a feed change sees a mismatch and discards its result.
     */
    private var requestGeneration: Int = 0

    /**
     * Parallel to chipTitles: the feed at index i belongs to the chip titled chipTitles[i].
     */
    private var chipFeeds: List<Feed> = emptyList()
    var chipTitles: List<String> = emptyList()
        private set
    var selectedIndex: Int = 0
        private set
    var isSelectionHighlighted: Boolean = true
        private set
    /**
     * A counter, not an index, so asking twice to scroll to the same chip still yields a different
     * snapshot.
     */
    var chipScrollRequest: Int = 0
        private set
    var areChipsShown: Boolean = false
        private set
    var showsInvalidSelectionAlert: Boolean = false

    private var searchText: String = ""
    private var searchJob: Job? = null

    var state: State = State.Loading
        private set

    init {
        mutableUiState = MutableStateFlow(
            KlipyPickerUiState(
                searchText = searchText,
                chipTitles = chipTitles,
                selectedIndex = selectedIndex,
                isSelectionHighlighted = isSelectionHighlighted,
                chipScrollRequest = chipScrollRequest,
                areChipsShown = areChipsShown,
                items = items,
                feed = feed,
                state = state,
                generation = requestGeneration,
                showsInvalidSelectionAlert = showsInvalidSelectionAlert
            )
        )
        uiState = mutableUiState.asStateFlow()

        // Runs alongside the first page load started at the end of init, and chips are shown only
        // once this finishes.
        viewModelScope.launch {
            val categoryResult = client.getCategories()
            val recentTitle = AppModule.application.getString(R.string.klipy_feed_recent)
            val trendingTitle = AppModule.application.getString(R.string.klipy_feed_trending)

            val entries = mutableListOf<Pair<String, Feed>>(
                recentTitle to Feed.Recent,
                trendingTitle to Feed.Trending
            )
            // On failure only the Recent and Trending chips are built, and no error state is set.
            if (categoryResult.isSuccess) {
                // Categories without a search query cannot be shown as a chip
                val categories = categoryResult.data.filter { it.query.isNotEmpty() }
                val categoryEntries = categories.map { category ->
                    category.category to Feed.Search(category.query)
                }
                entries.addAll(categoryEntries)
            }

            chipFeeds = entries.map { it.second }
            chipTitles = entries.map { it.first }
            updateSelectionHighlight()
            // With the fixed entries, Trending sits at index 1. If defaultFeed were missing,
            // indexOf gives -1 and the first chip is used.
            selectChipAt(chipFeeds.indexOf(defaultFeed).takeIf { it >= 0 } ?: 0)
            // Recomputed because selectChipAt changed selectedIndex after the earlier call.
            updateSelectionHighlight()
            areChipsShown = true
            publish()
        }

        selectFeed(feed)
    }

    sealed class Feed {
        data object Trending : Feed()
        data object Recent : Feed()
        data class Search(val text: String) : Feed()
    }

    sealed class State {
        data object Loading : State()
        data object Content : State()
        data object Empty : State()
        data class Failed(val errorCode: com.daltedex.stepup.network.beans.ErrorCode) : State()
    }

    fun selectChipAt(index: Int) {
        // Clamps into range: with 5 chips, index 9 becomes 4 and -2 becomes 0. With no chips it is
        // 0.
        selectedIndex = if (chipTitles.isNotEmpty()) index.coerceIn(0, chipTitles.lastIndex) else 0
        chipScrollRequest++
        publish()
    }

    fun loadNextPage() {
        // Only one page request at a time; the flag clears when a current-generation result
        // arrives or on selectFeed.
        if (isLoadingPage) return
        isLoadingPage = true
        // The Loading state is shown only for an empty list, so later pages keep the Content
        // state.
        if (items.isEmpty()) { state = State.Loading; publish() }

        // Snapshot taken before launch, so the coroutine requests what was current at call time
        // even if fields change later.
        val generation = requestGeneration
        val page = nextPage
        val currentFeed = feed
        pageJob = viewModelScope.launch {
            val result = when (currentFeed) {
                Feed.Trending -> client.trending(page)
                Feed.Recent -> client.recent(page)
                is Feed.Search -> client.search(currentFeed.text, page)
            }

            // A newer feed selection makes this page stale
            if (generation != requestGeneration) return@launch
            isLoadingPage = false
            pageJob = null

            if (result.isSuccess) {
                val payload = result.data
                items = items + payload.items
                // An empty page stops paging even when the server reports more.
                hasMorePages = payload.hasNext && payload.items.isNotEmpty()
                nextPage = page + 1
                state = if (items.isEmpty()) State.Empty else State.Content
                publish()
            } else {
                // A failure after items exist changes no state and leaves nextPage unchanged, so
                // the next scroll trigger asks for the same page again. Only rate limiting stops
                // further paging.
                val errorCode = result.error.errorCode
                if (errorCode is ErrorCode.KlipyRateLimited) {
                    hasMorePages = false
                }
                if (items.isEmpty()) { state = State.Failed(errorCode); publish() }
            }
        }
    }

    fun selectFeed(newFeed: Feed) {
        feed = newFeed
        // Bumped before cancelling, so a job that still resumes ignores its result.
        requestGeneration++
        pageJob?.cancel()
        pageJob = null
        isLoadingPage = false
        items = emptyList()
        nextPage = 1
        hasMorePages = false
        // Publishes the emptied list before the first page is requested.
        updateSelectionHighlight()
        loadNextPage()
    }

    fun searchBarTextDidChange(text: String) {
        searchText = text
        publish()
        searchJob?.cancel()
        val trimmed = text.trim()
        // Clearing the text returns to the default feed right away, without the debounce.
        if (trimmed.isEmpty()) {
            if (feed != defaultFeed) selectFeed(defaultFeed)
            return
        }
        // Each change cancels the previous job, so only text left unchanged for SEARCH_DEBOUNCE
        // runs a search. Repeating the current query does nothing.
        searchJob = viewModelScope.launch {
            delay(SEARCH_DEBOUNCE)
            val targetFeed = Feed.Search(trimmed)
            if (feed != targetFeed) selectFeed(targetFeed)
        }
    }

    /** A chip tap selects the chip and shows its feed. */
    fun onChipSelected(index: Int) {
        selectChipAt(index)
        // Uses the clamped selectedIndex. Tapping the chip that already shows the current feed
        // only refreshes the highlight.
        chipFeeds.getOrNull(selectedIndex)?.let { if (it != feed) selectFeed(it) else updateSelectionHighlight() }
    }

    /** Submitting searches at once for the trimmed text; blank text goes back to the default feed. */
    fun onSearch(text: String) {
        searchText = text
        searchJob?.cancel()
        val trimmed = text.trim()
        val targetFeed = if (trimmed.isEmpty()) defaultFeed else Feed.Search(trimmed)
        // When the target is already shown, nothing reloads, but the new searchText is still
        // published.
        if (feed != targetFeed) selectFeed(targetFeed) else publish()
    }

    fun onClearQuery() = searchBarTextDidChange("")

    /** Asks for the next page once the last visible item is among the last few loaded. */
    fun onVisibleItemChanged(lastVisibleIndex: Int) {
        // Example: with 30 items, any index from 24 up triggers a load, and repeated calls are
        // absorbed by the isLoadingPage guard.
        if (hasMorePages && lastVisibleIndex >= items.size - PREFETCH_DISTANCE) loadNextPage()
    }

    /** The last loaded item coming into view asks for the next page. */
    fun onItemShown(item: KlipyGridItem) {
        if (hasMorePages && item == items.lastOrNull()) loadNextPage()
    }

    /** Loads the current feed again from its first page. */
    fun retry() = selectFeed(feed)

    private fun updateSelectionHighlight() {
        // True only when the selected chip's feed equals the current feed, so a typed search that
        // matches no chip clears it.
        isSelectionHighlighted = chipFeeds.getOrNull(selectedIndex) == feed
        publish()
    }

    fun publish() {
        // Includes requestGeneration, so snapshots from different loads differ even when their
        // other fields match.
        mutableUiState.value = KlipyPickerUiState(
            searchText = searchText,
            chipTitles = chipTitles,
            selectedIndex = selectedIndex,
            isSelectionHighlighted = isSelectionHighlighted,
            chipScrollRequest = chipScrollRequest,
            areChipsShown = areChipsShown,
            items = items,
            feed = feed,
            state = state,
            generation = requestGeneration,
            showsInvalidSelectionAlert = showsInvalidSelectionAlert
        )
    }

    companion object {
        private val SEARCH_DEBOUNCE = 400.toDuration(DurationUnit.MILLISECONDS)
        private const val PREFETCH_DISTANCE = 6
    }
}
