/*
 * Runs the sharing screen. It is a Compose UI driven by the view model's state, with
 * activity-result launchers for gallery picks, camera capture and camera permission. A picked
 * image is decoded at no more than the longer screen side, averaged for a dominant colour and
 * written into the view model's mutable state. Share commands arrive on the view model's event
 * channel. Each one hides the controls, waits, captures the canvas through the shared capture
 * holder, optionally crops transparent edges, and passes the bitmap to a per-destination sender
 * that falls back to a generic share.
 */
package com.daltedex.stepup.recap.sharing

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.base.compose.ForcedDarkMode
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.analytics.SharingAnalytics
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.image.loadResizedBitmap
import com.daltedex.stepup.rating.RatingTier
import com.daltedex.stepup.utlities.AppUtilsKotlin
import com.daltedex.stepup.utlities.createLocalizedContext
import com.daltedex.stepup.utlities.getFileUri
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SharingUpdatesCallback

/**
 * Average color over a bitmap's non-transparent pixels (alpha of at least 16),
 * sampled at 48x48. Returns null for empty bitmaps or when no pixel counts.
 */
internal fun averageColor(bitmap: Bitmap): Int? {
    // A zero-sized bitmap has no pixels to average, so it yields null just like a fully
    // transparent one.
    if (bitmap.width == 0 || bitmap.height == 0) return null
    // Pixels of a HARDWARE bitmap cannot be read with getPixel, so it is copied to ARGB_8888
    // first. If the copy throws, the function gives up with null.
    val decoded = if (bitmap.config == Bitmap.Config.HARDWARE) {
        try {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (_: Exception) {
            null
        }
    } else bitmap
    if (decoded == null) return null
    // Bilinear scaling to 48x48 caps the loop at 2304 reads, whatever the photo size. If scaling
    // throws, the full-size bitmap is scanned instead.
    val size = 48
    val small = try {
        Bitmap.createScaledBitmap(decoded, size, size, true)
    } catch (_: Exception) {
        decoded
    }
    // Long sums cannot overflow here. Even the full-size fallback would need billions of
    // 255-valued pixels to exceed the range.
    var r = 0L
    var g = 0L
    var b = 0L
    var count = 0L
    for (y in 0 until small.height) {
        for (x in 0 until small.width) {
            val p = small.getPixel(x, y)
            // Infix shr and and have equal precedence and group left to right, so this masks the
            // top byte after the shift. Nearly transparent pixels are skipped so empty areas do
            // not pull the average toward black.
            val alpha = p shr 24 and 0xFF
            if (alpha < 16) continue
            r += (p shr 16) and 0xFF
            g += (p shr 8) and 0xFF
            b += p and 0xFF
            count++
        }
    }
    if (count == 0L) return null
    // Integer division truncates. A red sum of 460800 over 2304 counted pixels gives 200.
    val ar = (r / count).toInt().coerceIn(0, 255)
    val ag = (g / count).toInt().coerceIn(0, 255)
    val ab = (b / count).toInt().coerceIn(0, 255)
    // The alpha is forced to 255, so the returned colour is always opaque.
    return (0xFF shl 24) or (ar shl 16) or (ag shl 8) or ab
}

/**
 * Screen state lives in the view model. This activity writes to its mutableUiState directly from
 * picks, taps and share steps.
 */
class SharingUpdatesActivity : AppCompatActivity() {

    internal val sharingViewModel: SharingUpdatesViewModel by viewModels()
    /**
     * The holder is passed to the screen composable. Its capture lambda is read only when a share
     * runs, and a missing lambda yields no bitmap.
     */
    private val canvasCapture = SharingCanvasCapture()

    /**
     * The base context is replaced by the one createLocalizedContext returns before the activity
     * uses it for resources.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createLocalizedContext(newBase))
    }

    /**
     * The launchers are created as property initializers, so they are registered before the
     * activity starts, as the result API requires. A cancelled pick returns a null URI, which is
     * ignored.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                handlePickedImage(uri, "gallery")
            }
        }

    /**
     * TakePicture writes into the URI it was launched with. On success the same URI is fetched
     * again from the view model and decoded like a gallery pick.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                sharingViewModel.getCapturedPhotoUri()?.let { uri ->
                    handlePickedImage(uri, "camera")
                }
            }
        }

    /**
     * The camera opens only after permission is granted. A denial, or a missing capture URI, ends
     * the flow silently.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                sharingViewModel.getCapturedPhotoUri()?.let { uri ->
                    takePictureLauncher.launch(uri)
                }
            }
        }

    /**
     * The capture lambda runs on the caller's thread, and the Share handler calls this on Main.
     * Any exception is recorded and turned into null, which the caller treats as "nothing to
     * share".
     */
    private suspend fun captureCanvasBitmap(cropTransparent: Boolean): Bitmap? {
        return try {
            val captured = this@SharingUpdatesActivity.canvasCapture.capture?.invoke() ?: return null
            if (!cropTransparent) return captured
            // Cropping reads every pixel row and column, so it runs on the Default dispatcher to
            // keep the main thread free.
            withContext(Dispatchers.Default) {
                captured.cropTransparentEdges(
                    margin = resources.getDimension(R.dimen.padding_xxxxxsmall).toInt()
                )
            }
        } catch (e: Exception) {
            recordException(LoggingTag.SU, e, "captureCanvasBitmap failed")
            null
        }
    }

    /**
     * The decode limit is the longer screen side; on a 1080x2400 display it is 2400. A null result
     * from loadResizedBitmap leaves the state untouched.
     */
    private fun handlePickedImage(uri: Uri, source: String) {
        try {
            logToCrashlytics(LoggingTag.SU, "handlePickedImage:$source")
            val context = AppModule.context
            val metrics = context.resources.displayMetrics
            val limit = max(metrics.widthPixels, metrics.heightPixels).coerceAtLeast(1)

            val imageSource = ImageDecoder.createSource(contentResolver, uri)
            val bitmap = loadResizedBitmap(imageSource, limit, LoggingTag.SU) ?: return

            handlePickedBitmap(bitmap, source)
        } catch (e: Exception) {
            recordException(LoggingTag.SU, e, "handlePickedImage failed")
        }
    }

    private fun handlePickedBitmap(bitmap: Bitmap, source: String) {
        try {
            logToCrashlytics(LoggingTag.SU, "handlePickedBitmap:$source")
            // A null average, for example from an all-transparent image, keeps the previous
            // dominant colour rather than clearing it.
            val averageColor = averageColor(bitmap)
            val dominantColor = averageColor?.let { avg -> Color(avg) }

            // MutableStateFlow.update may run the lambda more than once if another writer races
            // it. The lambda only copies state and has no side effects.
            sharingViewModel.mutableUiState.update { currentState ->
                currentState.copy(
                    imageBitmap = bitmap,
                    imageDominantColor = dominantColor ?: currentState.imageDominantColor,
                    canvasFrameType = CanvasFrame.PORTRAIT,
                    imageBackgroundMode = BackgroundMode.DOMINANT,
                    backgroundSource = source,
                    isLoadingImage = false,
                )
            }
        } catch (e: Exception) {
            recordException(LoggingTag.SU, e, "handlePickedBitmap failed")
        }
    }

    private suspend fun performShare(bitmap: Bitmap, destination: ShareDestination, isTransparent: Boolean) {
        when (destination) {
            ShareDestination.INSTAGRAM -> {
                AppUtilsKotlin.shareToInstagram(
                    this,
                    bitmap,
                    "SharePhoto",
                    "Share",
                    isTransparent
                )
            }

            ShareDestination.FACEBOOK -> {
                try {
                    // If saveSharePng returns null, nothing is shared and there is no generic
                    // fallback.
                    AppUtilsKotlin.saveSharePng(this, bitmap)?.let { file ->
                        val uri = getFileUri(this, file)

                        // A transparent image is first offered as a story sticker. Because let is
                        // inline, the return leaves performShare. If no activity resolves the
                        // stories intent, execution falls through to the feed intent.
                        if (isTransparent) {
                            val storiesIntent = Intent("com.facebook.stories.ADD_TO_STORY").apply {
                                setPackage("com.facebook.katana")
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                putExtra("com.facebook.sharedSticker.stickerImage", uri)
                                setDataAndType(uri, "image/png")
                            }
                            if (storiesIntent.resolveActivity(packageManager) != null) {
                                startActivity(storiesIntent)
                                return
                            }
                        }

                        val feedIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "image/png"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setPackage("com.facebook.katana")
                        }
                        // Both package-restricted intents are checked with resolveActivity first.
                        // When the target app is absent, the generic share sheet is used instead.
                        if (feedIntent.resolveActivity(packageManager) != null) {
                            startActivity(feedIntent)
                        } else {
                            AppUtilsKotlin.shareGeneric(this, bitmap, "SharePhoto", "Share")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure in this branch is recorded under the RECAP tag and still ends in
                    // a generic share.
                    recordException(LoggingTag.RECAP, e, "shareToFacebook")
                    AppUtilsKotlin.shareGeneric(this, bitmap, "SharePhoto", "Share")
                }
            }

            ShareDestination.SNAPCHAT -> {
                try {
                    // Same flow as the branch above: save a PNG, send it to one package, or fall
                    // back to the generic share.
                    AppUtilsKotlin.saveSharePng(this, bitmap)?.let { file ->
                        val uri = getFileUri(this, file)
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "image/png"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setPackage("com.snapchat.android")
                        }
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            AppUtilsKotlin.shareGeneric(this, bitmap, "SharePhoto", "Share")
                        }
                    }
                } catch (e: Exception) {
                    recordException(LoggingTag.RECAP, e, "shareToSnapchat")
                    AppUtilsKotlin.shareGeneric(this, bitmap, "SharePhoto", "Share")
                }
            }

            ShareDestination.GALLERY -> {
                // The success analytics fire only from onSuccess. Both dialogs are built inside
                // withContext(Main), so they are created on the main thread whichever thread
                // saveToGallery calls back on.
                AppUtilsKotlin.saveToGallery(
                    activity = this@SharingUpdatesActivity,
                    bitmap = bitmap,
                    onSuccess = {
                        SharingAnalytics.logShareSent(
                            contentType = "SharePhoto",
                            source = "Save",
                            target = null
                        )
                        withContext(Dispatchers.Main) {
                            AlertDialog.Builder(this@SharingUpdatesActivity).apply {
                                setTitle(getString(R.string.save_pic_success_message))
                                setPositiveButton(getString(R.string.ok_btn)) { dialog, _ ->
                                    dialog.dismiss()
                                }.show()
                            }
                        }
                    },
                    onError = { error ->
                        withContext(Dispatchers.Main) {
                            AlertDialog.Builder(this@SharingUpdatesActivity).apply {
                                setTitle(getString(R.string.error_title))
                                setMessage(error)
                                setPositiveButton(getString(R.string.ok_btn)) { dialog, _ ->
                                    dialog.dismiss()
                                }.show()
                            }
                        }
                    }
                )
            }

            ShareDestination.ME -> {
                AppUtilsKotlin.shareGeneric(
                    this,
                    bitmap,
                    "SharePhoto",
                    "Share"
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both bars use transparent scrims, and the detector always answers true. The bars are
        // therefore always styled as dark, with light icons.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT
            ) { true },
            navigationBarStyle = SystemBarStyle.auto(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT
            ) { true }
        )

        AppModule.firebaseAnalyticsHelper.logEvent(
            "SharePhotoTap",
            Bundle(0)
        )

        // These sets gate the pinch and drag events below, whose add calls log only a source not
        // seen before. Clearing them makes each opening of the screen log each source once.
        SharingAnalytics.recentShareSources.clear()
        SharingAnalytics.recentShareTargets.clear()

        // Handle events from ViewModel
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on start. receiveAsFlow hands each
            // channel element to a single collector, so each Share command is handled once.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharingViewModel.eventChannel.receiveAsFlow().collect { event ->
                    when (event) {
                        is SharingUpdatesUiCommand.Share -> {
                            val destination = event.destination
                            // The background mode is read when the command arrives, and the same
                            // value chooses both cropping and the transparent share path.
                            val isTransparent =
                                sharingViewModel.uiState.value.imageBackgroundMode == BackgroundMode.TRANSPARENT

                            // The share runs as its own child of lifecycleScope, not of the
                            // repeatOnLifecycle block. It therefore keeps going when the activity
                            // stops, for example when another app's share screen opens.
                            lifecycleScope.launch {
                                try {
                                    // Controls are hidden before capture, and the pause gives the
                                    // screen time to redraw without them. Capturing straight away
                                    // could include the controls in the image.
                                    sharingViewModel.mutableUiState.update {
                                        it.copy(showControls = false, isExporting = true)
                                    }

                                    // Short pause before capturing the canvas
                                    delay(300.milliseconds)

                                    val bitmap = withContext(Dispatchers.Main) {
                                        captureCanvasBitmap(isTransparent)
                                    }

                                    // setLoading runs before the null check, so it runs whether or
                                    // not capture produced a bitmap. The catch block calls it as
                                    // well.
                                    sharingViewModel.setLoading()
                                    if (bitmap == null) return@launch

                                    performShare(bitmap, destination, isTransparent)
                                } catch (e: Exception) {
                                    // Cancellation is rethrown so the coroutine still ends as
                                    // cancelled instead of being recorded as a share failure.
                                    if (e is CancellationException) throw e
                                    recordException(LoggingTag.SU, e, "handleShare failed for $destination")
                                    sharingViewModel.setLoading()
                                }
                            }
                        }
                    }
                }
            }
        }

        setContent { SharingUpdatesContent() }
    }

    override fun onResume() {
        super.onResume()
        logToCrashlytics(LoggingTag.APP, "Screen - Sharing Updates")
    }

    private fun closeSharingScreen() {
        // finish waits for the review request to complete or fail. A Throwable from the request is
        // only logged, so the screen closes either way.
        lifecycleScope.launch {
            try {
                AppModule.reviewPlatformContract.requestInAppReview(
                    ShowInAppReviewPopupRequest(
                        tier = RatingTier.TIER1,
                        reason = "SharePhoto"
                    )
                )
            } catch (t: Throwable) {
                logError(LoggingTag.SU, t, "closeSharingScreen review prompt")
            }
            finish()
        }
    }

    /**
     * The sharing screen with its alert. Each callback goes to the screen slot of the same
     * position: close, background mode, update type, widget style, frame, camera, gallery, gallery
     * border, stock photo, transparent background, share, gallery, gap, photo button analytics,
     * pinch and drag analytics, next stock background and editing mode.
     */
    @Composable
    private fun SharingUpdatesContent() = AppTheme(false) {
        ThemedContent {
            // collectAsState recomposes the screen on every state change, including the activity's
            // own direct updates.
            val state by sharingViewModel.uiState.collectAsState()
            val vm = sharingViewModel
            // The callbacks are positional. Widget style and frame advance by ordinal modulo the
            // entry count, so the last entry wraps to the first. Photo button analytics fall back
            // to the source "SharePhoto" when the params carry no Source.
            SharingUpdatesScreenCompose(
                state, state.goalStepValue, canvasCapture,
                { closeSharingScreen() },
                { vm.mutableUiState.update { it.copy(imageBackgroundMode = nextBackgroundMode(it.imageBackgroundMode)) } },
                { type -> SharingUpdatesCallback(this@SharingUpdatesActivity, 1).invoke(type) },
                { vm.mutableUiState.update { it.copy(widgetStyle = WidgetStyle.entries[(it.widgetStyle.ordinal + 1) % WidgetStyle.entries.size]) } },
                { vm.mutableUiState.update { it.copy(canvasFrameType = CanvasFrame.entries[(it.canvasFrameType.ordinal + 1) % CanvasFrame.entries.size]) } },
                { logToCrashlytics(LoggingTag.SU, "openCamera"); permissionLauncher.launch(Manifest.permission.CAMERA) },
                { pickMediaLauncher.launch(PickVisualMediaRequest()) },
                {
                    // The flag is written to preferences so the border stays off on later
                    // openings, and mirrored in state so it disappears now.
                    logToCrashlytics(LoggingTag.SU, "removeGalleryBorderOfOnboarding")
                    AppPref.isGallerySharingBorderVisible = false
                    vm.mutableUiState.update { it.copy(isGallerySharingBorderVisible = false) }
                },
                { config -> SharingUpdatesCallback(this@SharingUpdatesActivity, 2).invoke(config) },
                { SharingAnalytics.logStockImageTap("Transparent"); vm.setEditingMode() },
                { destination -> SharingUpdatesCallback(this@SharingUpdatesActivity, 3).invoke(destination) },
                { pickMediaLauncher.launch(PickVisualMediaRequest()) },
                { gap -> SharingUpdatesCallback(this@SharingUpdatesActivity, 0).invoke(gap) },
                { type, params -> AppModule.firebaseAnalyticsHelper.logEvent("PhotoButtonTap", bundleOf("Type" to type, "Source" to (params["Source"]?.toString() ?: "SharePhoto"))) },
                { source -> if (SharingAnalytics.recentShareSources.add(source)) AppModule.firebaseAnalyticsHelper.logEvent("PinchAndZoom", bundleOf("Source" to source)) },
                { source -> if (SharingAnalytics.recentShareTargets.add(source)) AppModule.firebaseAnalyticsHelper.logEvent("Drag", bundleOf("Source" to source)) },
                { nextStockBackground() },
                { vm.setEditingMode() }
            )
            // The dialog shows while composeAlertDialogVo is set, and its dismiss callback clears
            // the field to hide it.
            state.composeAlertDialogVo?.let { vo ->
                ForcedDarkMode {
                    ComposeAlertDialog(vo, null, this@SharingUpdatesActivity) {
                        vm.mutableUiState.update { it.copy(composeAlertDialogVo = null) }
                    }
                }
            }
        }
    }

    /**
     * Ordinal order: DOMINANT goes to WHITE, WHITE to BLACK, and the rest back to DOMINANT.
     */
    private fun nextBackgroundMode(mode: BackgroundMode) = when (mode) {
        BackgroundMode.DOMINANT -> BackgroundMode.WHITE
        BackgroundMode.WHITE -> BackgroundMode.BLACK
        else -> BackgroundMode.DOMINANT
    }

    /**
     * Without a picked photo or an explicit choice, steps through the stock backgrounds; after the
     * last one comes the transparent background, and after that the first stock one again.
     */
    private fun nextStockBackground() {
        // The tap is logged before the guard, so it counts even when the background does not
        // change.
        val vm = sharingViewModel
        val state = vm.uiState.value
        val configs = StockBackgrounds.configs
        (if (state.imageBackgroundMode == BackgroundMode.TRANSPARENT) "Transparent" else state.stockConfig?.imageName)
            ?.let { SharingAnalytics.logStockImageTap(it) }
        // A picked photo or an explicit background choice makes this a no-op.
        if (state.imageBitmap != null || state.hasExplicitBackgroundSelection) return
        // indexOf returns -1 when stockConfig is null or not in the list, which restarts at the
        // first config. With four configs the sequence is index 3, then transparent, then index 0.
        val index = configs.indexOf(state.stockConfig)
        when {
            state.imageBackgroundMode == BackgroundMode.TRANSPARENT || index < 0 -> vm.applyStockBackground(configs.first())
            index == configs.size - 1 -> vm.applyTransparentBackground()
            else -> vm.applyStockBackground(configs[index + 1])
        }
    }

    /**
     * Returns a copy trimmed to the non-transparent content plus margin. A fully transparent
     * bitmap, or a HARDWARE copy that fails, comes back unchanged.
     */
    private fun Bitmap.cropTransparentEdges(margin: Int): Bitmap {
        if (width <= 0 || height <= 0) return this

        val working = if (this.config == Bitmap.Config.HARDWARE) {
            this.copy(Bitmap.Config.ARGB_8888, false) ?: return this
        } else {
            this
        }

        // Rows are scanned from the top and from the bottom, and ushr 24 gives the unsigned alpha.
        // Columns are then scanned only within minY..maxY, which skips rows already known to be
        // empty.
        val minY = (0 until working.height).firstOrNull { y ->
            (0 until working.width).any { x -> (working.getPixel(x, y) ushr 24) > 0 }
        } ?: return this
        val maxY = (working.height - 1 downTo 0).firstOrNull { y ->
            (0 until working.width).any { x -> (working.getPixel(x, y) ushr 24) > 0 }
        } ?: return this
        val minX = (0 until working.width).firstOrNull { x ->
            (minY..maxY).any { y -> (working.getPixel(x, y) ushr 24) > 0 }
        } ?: return this
        val maxX = (working.width - 1 downTo 0).firstOrNull { x ->
            (minY..maxY).any { y -> (working.getPixel(x, y) ushr 24) > 0 }
        } ?: return this

        // The box is widened by the margin and clamped to the bitmap. With content in columns
        // 100..899 of a 1080-wide image and margin 4, the crop spans 96 up to, but not including,
        // 904, a width of 808.
        val left = max(minX - margin, 0)
        val top = max(minY - margin, 0)
        val right = minOf(maxX + margin + 1, working.width)
        val bottom = minOf(maxY + margin + 1, working.height)

        if (right <= left || bottom <= top) return this
        return Bitmap.createBitmap(working, left, top, right - left, bottom - top)
    }
}
