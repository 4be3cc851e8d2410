/*
 * Builds a bottom-sheet picker for chat media. It has a search field, a row of category chips and
 * a two-column staggered grid of media cells and ads, with loading, empty and failure messages
 * drawn over the grid. KlipyPickerSheet owns a view model scoped to the sheet, collects its UI
 * state and passes that state to KlipyPickerContent. KlipyPickerContent holds no state of its own
 * and routes every callback back to the view model. The grid reports the last visible index, every
 * composed item and the start of each drag, and the chip row centres the selected chip whenever
 * the state's scroll request counter changes. sampleGridItems and buildMedia feed only the
 * preview.
 */
package com.daltedex.stepup.activities.ui.chat

import android.webkit.WebView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.daltedex.stepup.activities.ui.theme.textSelectionColors
import com.daltedex.stepup.chat.klipy.ads.KlipyAd
import com.daltedex.stepup.chat.klipy.model.KlipyFileSet
import com.daltedex.stepup.chat.klipy.model.KlipyFormats
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.chat.klipy.model.KlipyMedia
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.chat.klipy.model.KlipyRendition
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerUiState
import com.daltedex.stepup.chat.klipy.picker.KlipyPickerViewModel
import com.daltedex.stepup.network.beans.ErrorCode
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Preview items of mixed aspect ratios, with one Unavailable cell and one ad. listOfNotNull drops
 * the ad if KlipyAd.create returns null for its HTML and size.
 */
private val sampleGridItems = listOfNotNull(
    KlipyGridItem.Media(buildMedia(1, 498.0, 280.0)),
    KlipyGridItem.Media(buildMedia(2, 320.0, 400.0)),
    KlipyGridItem.Media(buildMedia(3, 480.0, 480.0)),
    KlipyGridItem.Unavailable,
    KlipyAd.create("<html></html>", 320.0, 100.0)?.let(KlipyGridItem::Ad),
    KlipyGridItem.Media(buildMedia(5, 498.0, 374.0)),
    KlipyGridItem.Media(buildMedia(6, 300.0, 520.0)),
    KlipyGridItem.Media(buildMedia(7, 498.0, 210.0)),
    KlipyGridItem.Media(buildMedia(8, 400.0, 300.0)),
)

/**
 * Chip titles for the preview. The preview selects index 1, "Trending".
 */
val categories = listOf(
    "Recent",
    "Trending",
    "Happy",
    "Love",
    "Sad",
    "Celebrate",
    "Thank you",
    "Wow",
)

/**
 * Draws one ad at the exact width and height it declares, centred in a full-width row of that
 * height. A 320x100 ad on a 360dp row leaves 20dp on each side.
 */
@Composable
fun KlipyAdView(
    ad: KlipyAd,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ad.height.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(ad.width.dp, ad.height.dp)
                .clip(RoundedCornerShape(KlipyPickerDefaults.cornerRadius))
                .background(colorResource(2131099887)),
        ) {
            // Previews cannot host a WebView, so inspection mode shows only the clipped
            // background.
            if (!LocalInspectionMode.current) {
                // Passing onReset lets a lazy list reuse the WebView: loading stops when the view
                // is recycled, and the view is destroyed only on release. update loads the ad's
                // HTML with a null base URL.
                AndroidView(
                    factory = { context -> WebView(context) },
                    modifier = Modifier.matchParentSize(),
                    onReset = { it.stopLoading() },
                    onRelease = { it.destroy() },
                    update = { it.loadDataWithBaseURL(null, ad.html, "text/html", "UTF-8", null) },
                )
            }
        }
    }
}

/**
 * A horizontally scrolling row of chips, each sized to its measured title. It highlights at most
 * one chip and scrolls to the selected chip each time chipScrollRequest changes.
 */
@Composable
fun KlipyChipControl(
    chips: List<String>,
    selectedIndex: Int,
    isSelectionHighlighted: Boolean,
    chipScrollRequest: Int,
    onChipClick: (Int) -> Unit,
    modifier: Modifier,
) {
    val listState = rememberLazyListState()
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val textStyle = TextStyle(fontSize = KlipyPickerDefaults.chipFontSize, fontWeight = FontWeight.Bold)
    // The corner radius never exceeds half the chip height.
    val chipShape = RoundedCornerShape(
        minOf(KlipyPickerDefaults.chipCornerRadius, KlipyPickerDefaults.chipHeight / 2f)
    )
    val selectedColor = colorResource(2131099701)
    val chipColor = colorResource(2131100761)
    val textColor = colorResource(2131099732)
    // When highlighting is off this becomes -1, which matches no index, so no chip is shown as
    // selected. Scrolling still uses selectedIndex.
    val selectedIndexState = selectedIndex.takeIf { isSelectionHighlighted } ?: -1
    // The effect below reads the latest chip list through this without restarting when the list
    // changes.
    val currentChips by rememberUpdatedState(chips)
    // Keyed only on the counter, so the caller asks for a new scroll by changing
    // chipScrollRequest. The effect also runs once on first composition. An index outside the
    // list, such as -1, scrolls nothing.
    LaunchedEffect(chipScrollRequest) {
        if (selectedIndex in currentChips.indices) {
            listState.animateScrollToCentre(selectedIndex)
        }
    }

    BoxWithConstraints(modifier = modifier) {
        LazyRow(
            state = listState,
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            itemsIndexed(chips) { index, title ->
                val selected = index == selectedIndexState
                // The title is measured in pixels and converted to dp, so each chip is exactly as
                // wide as its text plus padding.
                val textWidth = with(density) {
                    textMeasurer.measure(title, textStyle).size.width.toDp()
                }
                // Adding chipHeight to the text width gives half the chip height of padding on
                // each side. For example, a 40dp title with a 32dp height makes a 72dp chip.
                Box(
                    modifier = Modifier
                        .width(textWidth + KlipyPickerDefaults.chipHeight)
                        .fillMaxHeight()
                        .clip(chipShape)
                        .background(if (selected) selectedColor else chipColor)
                        .clickable { onChipClick(index) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = title, color = textColor, maxLines = 1, style = textStyle)
                }
            }
        }
    }
}

/**
 * Draws one grid cell at the given height in dp. Only a Media item with a playable rendition and a
 * URL shows an image. Other items show only the rounded background.
 */
@Composable
fun KlipyGridItemCell(
    item: KlipyGridItem,
    cellHeight: Float,
    onClick: (KlipyMedia) -> Unit,
) {
    // Unavailable and other non-Media items give null here. Their cells are not clickable and have
    // no image.
    val media = (item as? KlipyGridItem.Media)?.media
    val rendition = media?.findPlayableRendition()
    val animatedUrl = rendition?.safeUrl()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(cellHeight.dp)
            .clip(RoundedCornerShape(KlipyPickerDefaults.cornerRadius))
            .background(colorResource(2131099887))
            .then(
                if (media != null) {
                    // A media cell is one accessible node labelled by its title, if it has one.
                    // The cell is clickable without a ripple and passes the media to onClick.
                    Modifier
                        .semantics(mergeDescendants = true) {
                            media.title?.let { contentDescription = it }
                        }
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onClick(media) }
                } else {
                    Modifier
                },
            ),
    ) {
        // A cell whose media has no rendition URL is still clickable but stays blank.
        if (media != null && animatedUrl != null) {
            if (LocalInspectionMode.current) {
                // Previews show a solid colour picked from the media instead of loading it.
                val previewColors = listOf(
                    Color(0xFF9AD0C2),
                    Color(0xFFF4B183),
                    Color(0xFFB4A7D6),
                    Color(0xFF9FC5E8),
                    Color(0xFFF9CB9C),
                    Color(0xFFB6D7A8),
                )
                // The colour comes from the slug's hash, so the same media always previews in the
                // same colour.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(previewColors[abs(media.slug.hashCode()) % previewColors.size]),
                )
            } else {
                val context = LocalContext.current
                // The blurred preview is decoded again only when blurPreview changes. A null
                // result means the image has no placeholder.
                val placeholder = remember(media.blurPreview) {
                    media.decodeBlurPreview()
                        ?.asImageBitmap()
                        ?.let(::BitmapPainter)
                }
                // The request is rebuilt only when the URL changes. It skips the memory cache and
                // cross-fades in over 150 ms.
                val request = remember(animatedUrl) {
                    ImageRequest.Builder(context)
                        .data(animatedUrl)
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .crossfade(150)
                        .build()
                }
                AsyncImage(
                    model = request,
                    contentDescription = media.title,
                    modifier = Modifier.matchParentSize(),
                    placeholder = placeholder,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Shows the items in two fixed columns and turns scrolling into view-model events. A new
 * generation jumps back to the top. Every change in the last visible index is reported, each
 * composed item is reported as shown, and the start of each drag is reported.
 */
@Composable
fun KlipyGrid(
    items: List<KlipyGridItem>,
    generation: Int,
    onPageChanged: (Int) -> Unit,
    onItemClick: (KlipyMedia) -> Unit,
    onItemShown: (KlipyGridItem) -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier,
) {
    val gridState = rememberLazyStaggeredGridState()
    // The long-running effects below call these wrappers, so they always reach the latest
    // callbacks without restarting.
    val currentOnPageChanged by rememberUpdatedState(onPageChanged)
    val currentOnItemClick by rememberUpdatedState(onItemClick)
    val currentOnScrolled by rememberUpdatedState(onScrolled)
    // True while the user's finger drags the grid. A scroll started from code does not set it.
    val isDragged by gridState.interactionSource.collectIsDraggedAsState()

    // A new generation of results starts again from the top.
    LaunchedEffect(generation) {
        // This also runs on first composition, where the grid is already at the top.
        gridState.scrollToItem(index = 0)
    }
    // Emits the index of the last visible item, or -1 when none is visible. snapshotFlow emits
    // only when that index changes, and the collector restarts whenever the item count changes.
    LaunchedEffect(gridState, items.size) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
            .collect { currentOnPageChanged(it) }
    }
    // Fires once at the start of each drag and not again until the drag ends. The sheet uses this
    // to clear focus from the search field.
    LaunchedEffect(isDragged) {
        if (isDragged) {
            currentOnScrolled()
        }
    }

    BoxWithConstraints(modifier = modifier) {
        // Each column is half the available width. The grid adds no spacing, so this is the real
        // cell width.
        val cellWidth = maxWidth / 2
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            state = gridState,
            modifier = Modifier.fillMaxSize(),
        ) {
            items(items) { item ->
                LaunchedEffect(item) { onItemShown(item) }
                when (item) {
                    is KlipyGridItem.Ad -> KlipyAdView(item.ad)
                    else -> {
                        val rendition = (item as? KlipyGridItem.Media)?.media?.findPlayableRendition()
                        // The cell keeps the rendition's aspect ratio. A 180dp column and a
                        // 498x280 rendition give 180 x 280/498, about 101dp. Items with no
                        // rendition, or with zero width, fall back to a square cell.
                        val cellHeight = if (rendition != null && rendition.width > 0.0) {
                            cellWidth * (rendition.height / rendition.width).toFloat()
                        } else {
                            cellWidth
                        }
                        KlipyGridItemCell(item, cellHeight.value) { currentOnItemClick(it) }
                    }
                }
            }
        }
    }
}

/**
 * A centred message under the grid's top edge, optionally followed by a retry label in the accent
 * colour. The label is clickable without a ripple.
 */
@Composable
fun KlipyMessage(
    text: String,
    showRetry: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = KlipyPickerDefaults.messageHorizontalPadding,
                top = KlipyPickerDefaults.messageTopPadding,
                end = KlipyPickerDefaults.messageHorizontalPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(2131099879),
                fontSize = KlipyPickerDefaults.messageFontSize,
                textAlign = TextAlign.Center,
            ),
        )
        if (showRetry) {
            Text(
                text = stringResource(2131887287),
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button,
                        onClick = onRetry,
                    )
                    .padding(vertical = 6.dp),
                style = TextStyle(
                    color = colorResource(2131099701),
                    fontSize = KlipyPickerDefaults.messageFontSize,
                ),
            )
        }
    }
}

/**
 * Lays out the search field, the chip row and the grid from one UI state, and overlays a spinner
 * or a message chosen by state.state. This composable holds no view-model logic, so the preview
 * can drive it with fixed state.
 */
@Composable
fun KlipyPickerContent(
    state: KlipyPickerUiState,
    onQueryChange: (String) -> Unit,
    onSearchSubmit: (String) -> Unit,
    onClearSearch: () -> Unit,
    onCategorySelected: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
    onItemShown: (KlipyGridItem) -> Unit,
    onBack: () -> Unit,
    onScrolled: () -> Unit,
    modifier: Modifier,
    onGifSelected: (KlipyMedia) -> Unit,
    isVisible: Boolean,
    onOpen: () -> Unit,
    focusRequester: FocusRequester,
) {
    // Chip visibility fades over 200 ms. Only alpha changes, so the row keeps its height and the
    // grid below does not jump.
    val chipAlpha by animateFloatAsState(
        targetValue = if (state.areChipsShown) 1f else 0f,
        animationSpec = tween(durationMillis = 200),
        label = "klipyChipsAlpha",
    )

    Column(
        modifier = modifier.fillMaxWidth(),
    ) {

        // The sheet's top padding is subtracted from a 16dp gap above the search field.
        Spacer(modifier = Modifier.height(16.dp - KlipyPickerDefaults.sheetTopPadding))

        KlipySearchField(
            text = state.searchText,
            onValueChange = onQueryChange,
            onSearch = onSearchSubmit,
            onClear = onClearSearch,
            modifier = Modifier.padding(horizontal = 16.dp),
            enabled = isVisible,
            onFocus = onOpen,
            focusRequester = focusRequester,
        )

        Spacer(modifier = Modifier.height(16.dp))

        KlipyChipControl(
            chips = state.chipTitles,
            selectedIndex = state.selectedIndex,
            isSelectionHighlighted = state.isSelectionHighlighted,
            chipScrollRequest = state.chipScrollRequest,
            onChipClick = onCategorySelected,
            modifier = Modifier
                .fillMaxWidth()
                .height(KlipyPickerDefaults.chipHeight)
                .alpha(chipAlpha),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // This box takes all the height left after the field and chips. The grid is always
        // composed, and the overlays below draw on top of it, so a spinner appears over the items
        // already loaded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            KlipyGrid(
                items = state.items,
                generation = state.generation,
                onPageChanged = onPageChanged,
                onItemClick = onGifSelected,
                onItemShown = onItemShown,
                onScrolled = onScrolled,
                modifier = Modifier.fillMaxSize(),
            )

            // Content draws nothing over the grid. Every other state draws exactly one overlay.
            when (val failedState = state.state) {
                KlipyPickerViewModel.State.Loading -> {
                    LoadingSpinner(
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = KlipyPickerDefaults.spinnerTopPadding),
                        KlipyPickerDefaults.spinnerSize
                    )
                }

                KlipyPickerViewModel.State.Content -> Unit

                KlipyPickerViewModel.State.Empty -> {
                    KlipyMessage(
                        text = if (state.feed == KlipyPickerViewModel.Feed.Recent) {
                            stringResource(2131886542)
                        } else {
                            stringResource(2131886538)
                        },
                        showRetry = false,
                        onRetry = onBack,
                    )
                }

                is KlipyPickerViewModel.State.Failed -> {
                    KlipyMessage(
                        text = when (failedState.errorCode) {
                            ErrorCode.NoInternet -> stringResource(2131886251)
                            ErrorCode.KlipyRateLimited -> stringResource(2131886540)
                            else -> stringResource(2131886539)
                        },
                        showRetry = true,
                        onRetry = onBack,
                    )
                }
            }
        }
    }
}

// Keeps the view model scoped to the sheet and clears it once the sheet leaves composition.
@Composable
private fun rememberKlipyPickerViewModel(): KlipyPickerViewModel {
    // A private store remembered for as long as the sheet is composed. Each time the sheet enters
    // composition it gets a fresh view model and a fresh state.
    val owner = remember {
        object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
    }
    // Clearing the store when the sheet leaves composition lets the view model's cleanup run.
    DisposableEffect(owner) {
        onDispose { owner.viewModelStore.clear() }
    }
    // viewModel returns the instance already in this store, or creates one on the first call.
    return viewModel(viewModelStoreOwner = owner)
}

/**
 * Hosts the picker in a modal bottom sheet and wires the view model's state and actions into
 * KlipyPickerContent. Taps on media go through the selection handler, which also receives the
 * sheet state and both callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KlipyPickerSheet(
    onDismiss: () -> Unit,
    onSelect: (KlipySelection) -> Unit,
) {
    // The view model and the state below live only while this sheet is composed, so reopening the
    // picker starts from its defaults.
    val viewModel = rememberKlipyPickerViewModel()
    val uiState by viewModel.uiState.collectAsState()
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }

    // The sheet sits below the status bar plus sheetTopPadding and uses the custom drag handle.
    // Focusing the search field expands the sheet, and dragging the grid clears focus.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = KlipyPickerDefaults.sheetTopPadding),
        sheetState = sheetState,
        containerColor = colorResource(2131099885),
        dragHandle = { KlipyDragHandle() },
        content = {
            val focusManager = LocalFocusManager.current
            KlipyPickerContent(
                state = uiState,
                onQueryChange = viewModel::searchBarTextDidChange,
                onSearchSubmit = viewModel::onSearch,
                onClearSearch = viewModel::onClearQuery,
                onCategorySelected = viewModel::onChipSelected,
                onPageChanged = viewModel::onVisibleItemChanged,
                onItemShown = viewModel::onItemShown,
                onBack = viewModel::retry,
                onScrolled = { focusManager.clearFocus() },
                modifier = Modifier,
                // Checks the media and hides the sheet before the selection is handed over.
                onGifSelected = KlipyMediaSelectionHandler(viewModel, scope, sheetState, onDismiss, onSelect),
                isVisible = sheetState.isVisible,
                onOpen = { scope.launch { sheetState.expand() } },
                focusRequester = focusRequester,
            )
        },
    )
}

/**
 * A single-line text field with a pill-shaped background. Submitting from the keyboard searches
 * for the current text, and a close button appears only while there is text.
 */
@Composable
fun KlipySearchField(
    text: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    onClear: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    onFocus: () -> Unit,
    focusRequester: FocusRequester,
) {
    val textColor = colorResource(2131099884)
    val containerColor = colorResource(2131099881)
    val closeTint = colorResource(2131099883)
    val closeBackground = colorResource(2131099882)
    val textStyle = TextStyle(color = textColor, fontSize = KlipyPickerDefaults.searchFontSize)

    // Text selection inside the field uses the theme's selection colours.
    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors()) {
        BasicTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged { if (it.isFocused) onFocus() },
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(text) }),
            singleLine = true,
            cursorBrush = SolidColor(textColor),
            decorationBox = { innerTextField ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(containerColor, CircleShape),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        innerTextField()
                    }
                    // An empty field has no close button, so onClear is never offered when there
                    // is nothing to clear.
                    if (text.isNotEmpty()) {
                        KlipyCloseButton(closeBackground, closeTint, onClear)
                    }
                }
            },
        )
    }
}

/**
 * A 28dp touch target around a 16dp filled circle holding an 11dp close icon. It is clickable
 * without a ripple and announces itself as a button.
 */
@Composable
fun KlipyCloseButton(
    background: Color,
    tint: Color,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .size(28.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(background, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description of its own.
            Icon(Icons.Filled.Close, null, Modifier.size(11.dp), tint)
        }
    }
}

@Composable
fun KlipyDragHandle() {
    // A 36x5dp pill pushed down by half of sheetTopPadding.
    Box(
        modifier = Modifier
            .padding(top = KlipyPickerDefaults.sheetTopPadding / 2)
            .size(width = 36.dp, height = 5.dp)
            .background(colorResource(2131099886), CircleShape),
    )
}

/**
 * The picker on the sample chips and cells, with Trending selected as the view model selects it by
 * default, and callbacks that do nothing.
 */
@Preview
@Composable
fun KlipyPickerSheetPreview() {
    // Uses the sample data, with Content as the state so that no overlay covers the grid.
    KlipyPickerContent(
        state = KlipyPickerUiState(
            searchText = "",
            chipTitles = categories,
            selectedIndex = 1,
            isSelectionHighlighted = true,
            chipScrollRequest = 0,
            areChipsShown = true,
            items = sampleGridItems,
            feed = KlipyPickerViewModel.Feed.Trending,
            state = KlipyPickerViewModel.State.Content,
            generation = 0,
            showsInvalidSelectionAlert = false,
        ),
        onQueryChange = {},
        onSearchSubmit = {},
        onClearSearch = {},
        onCategorySelected = {},
        onPageChanged = {},
        onItemShown = {},
        onBack = {},
        onScrolled = {},
        modifier = Modifier,
        onGifSelected = {},
        isVisible = true,
        onOpen = {},
        focusRequester = remember { FocusRequester() },
    )
}

/**
 * Scrolls the list so that the item's centre lines up with the viewport's centre. An item that
 * still has no layout after the jump leaves the list where scrollToItem put it.
 */
internal suspend fun LazyListState.animateScrollToCentre(index: Int) {
    // Items outside the viewport have no layout info yet, so jump to them first.
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        ?: run {
            // After the jump the item is first in the viewport, and its layout info can be looked
            // up again.
            scrollToItem(index)
            layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        }
        ?: return
    // With a viewport of 0 to 400 the centre is 200. An item at offset 300 with size 80 has its
    // centre at 340, so the list animates 140 forward, as far as its end allows.
    val viewportCentre = (layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset) / 2
    val itemCentre = item.offset + item.size / 2
    val delta = itemCentre - viewportCentre
    // Only an exact match, with delta zero, skips the animation.
    if (abs(delta) <= 0) return
    animateScrollBy(delta.toFloat())
}

/**
 * Builds preview media whose single rendition has the given size. The same formats object fills
 * two slots of the file set.
 */
private fun buildMedia(
    index: Int,
    width: Double,
    height: Double,
): KlipyMedia {
    // The index is built into the URL and the slug, so each sample has a distinct image and a
    // distinct preview colour.
    val renditionUrl = "https://static.klipy.com/ii/preview/$index.gif"
    val rendition = KlipyRendition(
        renditionUrl,
        width,
        height,
        120000,
    )

    // Only the first slot holds a rendition. The other two are null.
    val formats = KlipyFormats(
        rendition,
        null,
        null,
    )

    // The slug "preview-gif-N" is what the preview hashes to pick a cell colour.
    return KlipyMedia(
        index.toString(),
        "preview-gif-$index",
        "Preview GIF $index",
        "gif",
        KlipyFileSet(null, formats, formats, null),
        null,
    )
}
