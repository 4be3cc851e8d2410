/*
 * Builds the share editor screen: a canvas with a locked aspect ratio that holds a background (a
 * picked bitmap, a stock drawable or a fill brush), a draggable logo and an animated update
 * widget, with floating controls above it. Everything inside the canvas is recorded into one
 * graphics layer on each draw, and the capture object is given a lambda that turns that layer into
 * a bitmap. Zoom, pan and placement values live in remembered state that both the drag detectors
 * here and the pinch handlers write. Keyed effects re-clamp the logo and widget with
 * limitPanOffsets whenever sizes or scales change, and image coverage is reported through
 * onImageGapChanged using isOutsideLimitPanOffsets.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logDebug
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.shared.Colors
import kotlin.math.max
import kotlin.math.min

@Composable
fun SharingUpdatesScreenCompose(
    state: SharingUiState,
    pageIndex: Int,
    capture: SharingCanvasCapture,
    onClose: () -> Unit,
    onHideControls: () -> Unit,
    onUpdateTypeSelected: (SharingUpdateType) -> Unit,
    onElementTap: () -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onPickImage: () -> Unit,
    onFrameClick: () -> Unit = {},
    onBackgroundModeSelected: (StockBackgroundConfig) -> Unit = {},
    onStockBackgroundClick: () -> Unit = {},
    onPageSelected: (ShareDestination) -> Unit,
    onShowControls: () -> Unit,
    onImageGapChanged: (Boolean) -> Unit,
    onElementLongPress: (String, Map<String, Any>) -> Unit = { _, _ -> },
    onGestureStart: (String) -> Unit = {},
    onGestureEnd: (String) -> Unit = {},
    onImageDoubleTap: () -> Unit = {},
    onWidgetStyleClick: () -> Unit = {}
) {
    val density = LocalDensity.current
    val image = state.imageBitmap
    val frameType = state.canvasFrameType
    val bgMode = state.imageBackgroundMode

    // ── Canvas layer handed to the capture ──
    val canvasLayer = rememberGraphicsLayer()
    // Keyed on both capture and layer, so a new capture object or layer replaces the lambda; the
    // returned CanvasCaptureDisposable is what runs when the effect leaves or restarts.
    DisposableEffect(capture, canvasLayer) {
        // The lambda reads the same layer the canvas records into below, so a capture returns
        // whatever was drawn last.
        capture.capture = { captureLayerBitmap(canvasLayer) }
        CanvasCaptureDisposable(capture)
    }

    // ── Zoom/pan state ──
    val canvasSizeState = remember { mutableStateOf(IntSize.Zero) }
    var canvasSize by canvasSizeState
    val scaleState = remember { mutableFloatStateOf(1f) }
    var scale by scaleState
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    var offset by offsetState
    // Entrance multiplier for the widget, combined with widgetScale in the widget's graphicsLayer;
    // it starts at 1 and is replayed from 0 by the effect below.
    val scaleAnim = remember { Animatable(1f) }

    // ── Widget and logo transforms ──
    // The state objects themselves go to the pinch handlers, which scale, move and clamp.
    val widgetScaleState = remember { mutableFloatStateOf(1f) }
    var widgetScale by widgetScaleState
    val widgetOffsetXState = remember { mutableFloatStateOf(0f) }
    var widgetOffsetX by widgetOffsetXState
    val widgetOffsetYState = remember { mutableFloatStateOf(0f) }
    var widgetOffsetY by widgetOffsetYState
    val logoScaleState = remember { mutableFloatStateOf(1f) }
    var logoScale by logoScaleState
    val logoOffsetXState = remember { mutableFloatStateOf(0f) }
    var logoOffsetX by logoOffsetXState
    val logoOffsetYState = remember { mutableFloatStateOf(0f) }
    var logoOffsetY by logoOffsetYState
    val widgetSizeState = remember { mutableStateOf(IntSize.Zero) }
    var widgetSize by widgetSizeState
    val logoSizeState = remember { mutableStateOf(IntSize.Zero) }
    var logoSize by logoSizeState
    var logoPlaced by remember { mutableStateOf(false) }

    // ── Animate the widget in when the update type changes ──
    LaunchedEffect(state.currentSharingUpdateType) {
        // Snapping to 0 first makes the widget grow from nothing on every type change, and also on
        // first composition, since the effect runs once with its initial key.
        scaleAnim.snapTo(0f)
        scaleAnim.animateTo(1f)
    }

    // ── Keep the widget inside the canvas ──
    LaunchedEffect(canvasSize, widgetSize, state.currentSharingUpdateType, widgetScale) {
        // Only the widgetScale part of the scale is used for the clamp, not the animation value,
        // so the limits stay put while the entrance animation plays.
        val (limitedX, limitedY) = limitPanOffsets(canvasSize, widgetSize, widgetScale, widgetOffsetX, widgetOffsetY)
        widgetOffsetX = limitedX
        widgetOffsetY = limitedY
    }

    // ── Initial logo placement, 10dp away from the canvas corner ──
    val logoMargin = with(density) { 10.dp.toPx() }
    LaunchedEffect(canvasSize, logoSize) {
        // Runs once: logoPlaced stays true afterwards, so later size changes leave the logo where
        // the user put it and only the clamp effect below moves it. Both sizes must be measured,
        // because IntSize.Zero means onGloballyPositioned has not reported yet.
        if (!logoPlaced && canvasSize != IntSize.Zero && logoSize != IntSize.Zero) {
            // Offsets are measured from the canvas centre, so positive X moves right and negative
            // Y moves up, which puts the logo in the top right corner. Example with canvas
            // 1000x2000, logo 200x100 and a 30px margin: X = 500 - 100 - 30 = 370, Y = -(1000 - 50
            // - 30) = -920.
            logoOffsetX = canvasSize.width / 2f - logoSize.width / 2f - logoMargin
            logoOffsetY = -(canvasSize.height / 2f - logoSize.height / 2f - logoMargin)
            logoPlaced = true
        }
    }

    // ── Keep the logo inside the canvas ──
    LaunchedEffect(canvasSize, logoSize, logoScale) {
        // Pulls the logo back inside when the canvas shrinks, the logo is remeasured or its scale
        // changes; offsets alone are not keys because the drag handler clamps as it moves.
        val (limitedX, limitedY) = limitPanOffsets(canvasSize, logoSize, logoScale, logoOffsetX, logoOffsetY)
        logoOffsetX = limitedX
        logoOffsetY = limitedY
    }

    // ── Reset image zoom/pan when the background source changes ──
    LaunchedEffect(state.imageBitmap, canvasSize, state.stockConfig) {
        // canvasSize is a key too, so a remeasure of the canvas, for example after a frame change,
        // also drops any zoom and pan on the background.
        scale = 1f
        offset = Offset.Zero
    }

    // ── System bar sizes ──
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
    var statusBarBottom by remember { mutableFloatStateOf(0f) }
    var navigationBarTop by remember { mutableFloatStateOf(Float.MAX_VALUE) }

    // ── Root ──
    Box {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Colors.charcoal)
                .statusBarsPadding()
        ) {
            // ── Canvas aspect ratio ──
            val canvasAspectRatio = remember(frameType, image) {
                // The canvas fills the width and takes its height from this ratio, so a ratio
                // below 1 gives a canvas taller than it is wide.
                when (frameType) {
                    CanvasFrame.PORTRAIT -> {
                        logDebug(LoggingTag.SU) { "D:canvasAspectRatio: PORTRAIT(9/16)=0.56" }
                        9f / 16f
                    }

                    CanvasFrame.SQUARE -> {
                        logDebug(LoggingTag.SU) { "D:canvasAspectRatio: SQUARE=1" }
                        1f
                    }

                    CanvasFrame.ORIGINAL -> {
                        // Example: a 4000x3000 bitmap gives 4000/3000, about 1.33, so a 1080px
                        // wide canvas is about 810px tall. A missing image or zero height would
                        // leave nothing to divide by, so the portrait ratio is used instead.
                        if (image != null && image.height > 0) {
                            logDebug(LoggingTag.SU) {
                                "D:canvasAspectRatio: ORIGINAL(img:width=${image.width}/height=${image.height})(aspect=${image.width.toFloat() / image.height})"
                            }
                            image.width.toFloat() / image.height.toFloat()
                        } else {
                            logDebug(LoggingTag.SU) { "D:canvasAspectRatio: ORIGINAL(9/16)=0.56" }
                            9f / 16f
                        }
                    }
                }
            }

            // ── Canvas: locked aspect ratio, clip overflow ──
            Box(
                modifier = Modifier
                    .align(if (image != null && frameType == CanvasFrame.PORTRAIT) Alignment.TopCenter else Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(canvasAspectRatio)
                    .clipToBounds()
                    .then(
                        if (bgMode != BackgroundMode.TRANSPARENT) Modifier.background(backgroundBrush(state)) else Modifier
                    )
                    .pointerInput(image, bgMode, state.showControls) {
                        // Keyed on image, bgMode and showControls, so the detector restarts when any changes.
                        // A single tap toggles the floating controls.
                        detectTapGestures(
                            onDoubleTap = { onImageDoubleTap() },
                            onTap = { if (state.showControls) onHideControls() else onShowControls() }
                        )
                    }
                    .onGloballyPositioned { canvasSize = it.size }
            ) {
                // ── Everything drawn here is recorded into the capture layer ──
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .drawWithContent {
                            // Recording the content into the layer and then drawing that layer
                            // keeps the screen and the captured bitmap identical; the second call
                            // is what puts the recorded content on screen.
                            canvasLayer.record { this@drawWithContent.drawContent() }
                            drawLayer(canvasLayer)
                        }
                ) {
                    // The checkerboard only marks transparency while editing; it is left out
                    // during export so transparent areas stay empty in the output.
                    if (bgMode == BackgroundMode.TRANSPARENT) {
                        if (!state.isExporting) {
                            CheckerboardPattern(Modifier.fillMaxSize())
                        }
                    }

                    LaunchedEffect(image) {
                        // When the bitmap is cleared there is nothing that can leave a gap, so the
                        // flag is reset here, because the effect below returns early without a
                        // bitmap.
                        if (state.imageBitmap == null) onImageGapChanged(false)
                    }

                    // ── Report whether the image leaves part of the canvas uncovered ──
                    LaunchedEffect(image, frameType, canvasSize, scale, offset) {
                        // Reads the bitmap from state instead of the image key, and recomputes on
                        // every change of scale or offset, so the gap flag follows pinch and pan
                        // as well as frame and canvas size changes.
                        val bitmap = state.imageBitmap ?: return@LaunchedEffect
                        onImageGapChanged(
                            isOutsideLimitPanOffsets(
                                canvasSize.width.toFloat(),
                                canvasSize.height.toFloat(),
                                bitmap.width.toFloat(),
                                bitmap.height.toFloat(),
                                scale,
                                offset
                            )
                        )
                    }

                    // ── Background image when no bitmap is picked ──
                    val stockConfig = state.stockConfig
                    // The stock drawable is only shown when no bitmap is picked, a stock config
                    // exists and the mode is not transparent; it uses Crop while a picked bitmap
                    // uses Fit.
                    if (image == null && stockConfig != null && bgMode != BackgroundMode.TRANSPARENT) {
                        Image(
                            painter = painterResource(stockConfig.drawableRes),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer(
                                    scaleX = scale,
                                    scaleY = scale,
                                    translationX = offset.x,
                                    translationY = offset.y
                                )
                                .pointerInput(stockConfig.imageName) {
                                    // The pan delta is multiplied by the current zoom, so at a
                                    // scale of 2 a 10px finger move shifts the image by 20px.
                                    // Stock panning is neither clamped nor checked for gaps.
                                    detectDragGestures(
                                        onDragStart = { onGestureStart("Stock") },
                                        onDragEnd = { onGestureEnd("Stock") },
                                        onDrag = { change, dragAmount ->
                                            change.consume()
                                            offset += dragAmount * scale
                                        }
                                    )
                                }
                                .pointerInput(stockConfig.imageName) {
                                    // Kept in a separate pointerInput from the drag detector so
                                    // double taps still reach onImageDoubleTap alongside the drag
                                    // handling.
                                    detectTapGestures(onDoubleTap = { onImageDoubleTap() })
                                },
                            contentScale = ContentScale.Crop
                        )
                    }

                    // ── Image rendering ──
                    logDebug(LoggingTag.SU) { "D:Rendering Image" }
                    // The bitmap is drawn after the stock image and before the logo and widget, so
                    // in this Box it sits above the background and below the overlays.
                    image?.let { bitmap ->
                        logDebug(LoggingTag.SU) { "D:Rendering actual Image" }
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer(
                                    scaleX = scale,
                                    scaleY = scale,
                                    translationX = offset.x,
                                    translationY = offset.y
                                )
                                .pointerInput(bitmap) {
                                    // Same scaled pan as the stock image, but on release the gap
                                    // check runs at once with the final scale and offset.
                                    detectDragGestures(
                                        onDragStart = { onGestureStart("Image") },
                                        onDragEnd = {
                                            onGestureEnd("Image")
                                            onImageGapChanged(
                                                isOutsideLimitPanOffsets(
                                                    canvasSize.width.toFloat(),
                                                    canvasSize.height.toFloat(),
                                                    bitmap.width.toFloat(),
                                                    bitmap.height.toFloat(),
                                                    scale,
                                                    offset
                                                )
                                            )
                                        },
                                        onDrag = { change, dragAmount ->
                                            change.consume()
                                            offset += dragAmount * scale
                                        }
                                    )
                                }
                                .pointerInput(bitmap, block = ZoomPanTransformHandler(onGestureStart, onGestureEnd, bitmap, onImageGapChanged, scaleState, offsetState, canvasSizeState)),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // ── Logo ──
                    logDebug(LoggingTag.SU) { "D:Rendering SharingStepUpLogo" }
                    // The shadow is left off only when exporting in transparent mode; while
                    // editing it is always shown.
                    val showLogoShadow = bgMode != BackgroundMode.TRANSPARENT || !state.isExporting
                    // The logo is centred and then moved by its offsets inside graphicsLayer, so
                    // its measured size stays unscaled, and limitPanOffsets applies the scale
                    // itself.
                    StepUpLogo(
                        state.widgetStyle,
                        Modifier
                            .align(Alignment.Center)
                            .onGloballyPositioned { logoSize = it.size }
                            .graphicsLayer {
                                scaleX = logoScale
                                scaleY = logoScale
                                translationX = logoOffsetX
                                translationY = logoOffsetY
                            }
                            .pointerInput(Unit) {
                                // Keyed on Unit, so the detector is never restarted; it still
                                // reads current values because the delegated vars read their state
                                // objects on each access. Each step is clamped before it is
                                // stored, so the logo cannot be dragged past the canvas edge.
                                detectDragGestures(
                                    onDragStart = { onGestureStart("Logo") },
                                    onDragEnd = { onGestureEnd("Logo") },
                                    onDrag = { change, dragAmount ->
                                        change.consume()
                                        val (limitedX, limitedY) = limitPanOffsets(
                                            canvasSize,
                                            logoSize,
                                            logoScale,
                                            logoOffsetX + dragAmount.x * logoScale,
                                            logoOffsetY + dragAmount.y * logoScale
                                        )
                                        logoOffsetX = limitedX
                                        logoOffsetY = limitedY
                                    }
                                )
                            }
                            .pointerInput(Unit, block = ZoomPanHandler(onGestureStart, onGestureEnd, logoScaleState, logoOffsetXState, logoOffsetYState, canvasSizeState, logoSizeState))
                            .pointerInput(Unit) {
                                // Taps on the logo go to onElementTap, so they do not reach the
                                // canvas tap handler that toggles the controls.
                                detectTapGestures(
                                    onTap = { onElementTap() }
                                )
                            },
                        showLogoShadow
                    )

                    // ── Widget ──
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .onGloballyPositioned { widgetSize = it.size }
                            .graphicsLayer {
                                // The entrance animation and the user scale multiply: halfway
                                // through the animation at widgetScale 2 the widget is drawn at
                                // 1x.
                                scaleX = scaleAnim.value * widgetScale
                                scaleY = scaleAnim.value * widgetScale
                                translationX = widgetOffsetX
                                translationY = widgetOffsetY
                            }
                    ) {
                        logDebug(LoggingTag.SU) { "D:Rendering SharingWidgetCompose" }
                        // The widget itself gets no input; the overlay Box below, sized to it with
                        // matchParentSize, takes the drag, pinch and tap gestures.
                        SharingWidget(state, pageIndex)
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .pointerInput(Unit) {
                                    // The drag delta is scaled by the full drawn scale, animation
                                    // included, while the clamp uses only widgetScale, the same
                                    // limit the clamp effect above uses.
                                    detectDragGestures(
                                        onDragStart = { onGestureStart("Widget") },
                                        onDragEnd = { onGestureEnd("Widget") },
                                        onDrag = { change, dragAmount ->
                                            change.consume()
                                            val currentScale = widgetScale * scaleAnim.value
                                            val (limitedX, limitedY) = limitPanOffsets(
                                                canvasSize,
                                                widgetSize,
                                                widgetScale,
                                                widgetOffsetX + dragAmount.x * currentScale,
                                                widgetOffsetY + dragAmount.y * currentScale
                                            )
                                            widgetOffsetX = limitedX
                                            widgetOffsetY = limitedY
                                        }
                                    )
                                }
                                .pointerInput(Unit, block = WidgetTransformHandler(onGestureStart, onGestureEnd, scaleAnim, widgetScaleState, widgetOffsetXState, widgetOffsetYState, canvasSizeState, widgetSizeState))
                                .pointerInput(Unit) {
                                    // A tap on the widget reports onElementTap and is taken here,
                                    // so it does not toggle the controls through the canvas tap
                                    // handler.
                                    detectTapGestures(
                                        onTap = { onElementTap() }
                                    )
                                }
                        )
                    }
                }
            }

            // Controls sit in the same padded Box as the canvas and after it, so they float over
            // the canvas and take touches before it where they overlap.
            if (state.showControls) {
                // Top controls (floating)
                SharingTopControls(
                    Modifier.padding(top = 10.dp),
                    state,
                    onClose,
                    onHideControls,
                    onUpdateTypeSelected,
                    onElementTap,
                    onShare,
                    onSave,
                    onPickImage,
                    onFrameClick,
                    onBackgroundModeSelected,
                    onStockBackgroundClick,
                    onWidgetStyleClick,
                    state.isExporting,
                    onElementLongPress
                )

                // Bottom controls (floating)
                BottomControls(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 10.dp),
                    0f,
                    {
                        // Codes 8 to 12 are the Instagram, Snapchat, Facebook, save and share buttons.
                        onPageSelected(
                            when (it) {
                                // Any code other than 8 to 11, including 12 and unexpected values,
                                // maps to ShareDestination.ME.
                                8 -> ShareDestination.INSTAGRAM
                                9 -> ShareDestination.SNAPCHAT
                                10 -> ShareDestination.FACEBOOK
                                11 -> ShareDestination.GALLERY
                                else -> ShareDestination.ME
                            }
                        )
                    }
                )
            }
        }

        // ── System bar backgrounds ──
        Box(
            modifier = Modifier
                .background(Colors.charcoal)
                .fillMaxWidth()
                .height(statusBarHeight)
                .onGloballyPositioned { statusBarBottom = it.boundsInRoot().bottom }
        )
        // The two bar boxes are drawn last in the root Box, so they cover the top and bottom
        // strips with the charcoal background.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(Colors.charcoal)
                .fillMaxWidth()
                .height(navigationBarHeight)
                .onGloballyPositioned { navigationBarTop = it.boundsInRoot().top }
        )
    }
}

// ── Canvas background brush; branches follow the declaration order of BackgroundMode ──
fun backgroundBrush(state: SharingUiState): Brush {
    // Without an extracted dominant colour the first mode falls back to black.
    val dominant = state.imageDominantColor ?: Color.Black

    // Branches go by ordinal, so reordering BackgroundMode changes which brush each mode gets.
    // Solid colours are built as two-stop gradients of one colour so that every branch returns a
    // Brush, and an ordinal above 4 throws.
    return when (state.imageBackgroundMode.ordinal) {
        0 -> Brush.linearGradient(listOf(dominant, dominant))
        1 -> Brush.linearGradient(listOf(Color.White, Color.White))
        2 -> Brush.linearGradient(listOf(Color.Black, Color.Black))
        3 -> RecapTheme.createGradient()
        4 -> Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
        else -> throw NoWhenBranchMatchedException()
    }
}

// ── Pan limit clamp — keeps scaled content edges within container bounds ──
fun limitPanOffsets(
    containerSize: IntSize,
    contentSize: IntSize,
    scale: Float,
    offsetX: Float,
    offsetY: Float
): Pair<Float, Float> {
    // Nothing to clamp against until both sizes are known
    if (containerSize.width <= 0 || containerSize.height <= 0 || contentSize.width <= 0 || contentSize.height <= 0) {
        // Returning the input unchanged lets callers run before layout: the clamp effects fire
        // with IntSize.Zero and leave offsets untouched until both sizes are measured.
        return Pair(offsetX, offsetY)
    }

    val containerWidth = containerSize.width.toFloat()
    val containerHeight = containerSize.height.toFloat()
    val halfContainerWidth = containerWidth / 2f
    val halfContainerHeight = containerHeight / 2f
    val halfContentWidth = contentSize.width * scale / 2f
    val halfContentHeight = contentSize.height * scale / 2f
    // The content centre is clamped between halfContent and container minus halfContent. Example:
    // container 1000 wide, content 200 at scale 1, requested offset 500: min(1000, 900) = 900,
    // max(100, 900) = 900, giving offset 400, so the right edge touches the container edge. When
    // the scaled content is wider than the container the max wins and the result is fixed at
    // halfContent minus halfContainer, which lines the content's left edge up with the
    // container's.
    val limitedCenterX = max(halfContentWidth, min(halfContainerWidth + offsetX, containerWidth - halfContentWidth))
    val limitedCenterY = max(halfContentHeight, min(halfContainerHeight + offsetY, containerHeight - halfContentHeight))

    // Converted back from an absolute centre to an offset from the container centre, matching the
    // graphicsLayer translation the callers apply.
    return Pair(limitedCenterX - halfContainerWidth, limitedCenterY - halfContainerHeight)
}

// ── Checks whether the drawn image leaves part of the box uncovered ──
fun isOutsideLimitPanOffsets(
    boxWidth: Float,
    boxHeight: Float,
    scaledWidth: Float,
    scaledHeight: Float,
    scale: Float,
    panOffsets: Offset
): Boolean {
    // With any size unknown or zero the image is reported as leaving a gap, so the flag is raised
    // before layout rather than cleared.
    if (boxWidth <= 0f || boxHeight <= 0f || scaledWidth <= 0f || scaledHeight <= 0f) return true

    // At the call sites these are the bitmap's pixel sizes. The condition always picks the smaller
    // ratio, as ContentScale.Fit does, matching how the bitmap Image is drawn.
    val scaleX = boxWidth / scaledWidth
    val scaleY = boxHeight / scaledHeight
    val fitScale = if (ContentScale.Fit != ContentScale.Crop) min(scaleX, scaleY) else max(scaleX, scaleY)

    // Drawn size is the fitted size times the user zoom. Example: box 1080x1920, bitmap 1000x1000:
    // fitScale = min(1.08, 1.92) = 1.08, so at zoom 1 it is drawn at 1080x1080 and at zoom 2 at
    // 2160x2160.
    val drawnW = scaledWidth * fitScale * scale
    val drawnH = scaledHeight * fitScale * scale

    // The image is scaled about its centre and then moved by the pan offset, so its centre sits at
    // the box centre plus the offset.
    val imageCenterX = boxWidth / 2f + panOffsets.x
    val imageCenterY = boxHeight / 2f + panOffsets.y

    val halfDrawnW = drawnW / 2f
    val halfDrawnH = drawnH / 2f

    val leftGap = (imageCenterX - halfDrawnW)
    val rightGap = (imageCenterX + halfDrawnW)
    val topGap = (imageCenterY - halfDrawnH)
    val bottomGap = (imageCenterY + halfDrawnH)

    // Despite the names these are edge positions, not gaps. The image covers an axis when its near
    // edge is at or before 0 and its far edge at or past the box size, within half a pixel of
    // tolerance.
    val isHorizontallyOut = leftGap <= 0.5f && rightGap >= boxWidth - 0.5f

    val isVerticallyOut = topGap <= 0.5f && bottomGap >= boxHeight - 0.5f

    // True means some strip of the box is uncovered. Continuing the example at zoom 1 with no pan:
    // top = 960 - 540 = 420, above 0.5, so the vertical test fails and the result is true; at zoom
    // 2 the edges reach -120 and 2040 vertically and -540 and 1620 horizontally, so both tests
    // pass and the result is false.
    return !(isHorizontallyOut && isVerticallyOut)
}
