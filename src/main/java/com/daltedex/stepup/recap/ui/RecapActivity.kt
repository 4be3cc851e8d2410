/*
 * Hosts the recap screen and turns share commands from the view model into screenshots sent to a
 * chosen destination. onCreate logs one open event once the first summary is available, sets the
 * Compose content and collects commands while the activity is started. Each share command
 * snapshots the current page and summary, then performCaptureAndShare grabs the window, crops it
 * to the crop fields and sends the bitmap to Instagram, the gallery or a generic share. Some paths
 * then ask for an in-app review. isSharing is Compose state shared with RecapScreen and is raised
 * around captures of the CITY_RANK page.
 */
package com.daltedex.stepup.recap.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.analytics.SharingAnalytics
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.launchWithDispatcher
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.rating.RatingTier
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.viewmodel.RecapShareDestinationType
import com.daltedex.stepup.recap.viewmodel.RecapUiCommand
import com.daltedex.stepup.recap.viewmodel.RecapViewModel
import com.daltedex.stepup.utlities.AppUtilsKotlin
import com.daltedex.stepup.utlities.createLocalizedContext
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

class RecapActivity : AppCompatActivity() {

    companion object {
        /**
         * Adds period extras only when a period is given, so a null period leaves just Source. The
         * monthly stats JSON is attached only for a Monthly period, and only if it is non-null.
         */
        fun createIntent(context: Context, source: String, period: RecapPeriod?, monthlyStatsJson: String? = null): Intent = Intent(context, RecapActivity::class.java).apply {
            putExtra("Source", source)
            if (period != null) {
                putExtra("recap_period_year", period.year)
                when (period) {
                    is RecapPeriod.Monthly -> {
                        putExtra("recap_period_type", "monthly")
                        putExtra("recap_period_month", period.month)
                        monthlyStatsJson?.let { putExtra("recap_monthly_stats_json", it) }
                    }
                    is RecapPeriod.Yearly -> putExtra("recap_period_type", "yearly")
                }
            }
        }
    }

    private val viewModel: RecapViewModel by viewModels()

    /**
     * Wraps the base context before it is attached so resources resolve in the localized
     * configuration.
     */
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(createLocalizedContext(newBase))

    // Capture bounds of the shareable area; all zero means nothing is captured.
    var cropLeft = 0f
    var cropTop = 0f
    var cropRight = 0f
    var cropBottom = 0f
    val isSharing = mutableStateOf(false)

    /**
     * Captures the whole window, crops it to the crop fields and shares the result. Without crop
     * bounds or a usable crop area, nothing is shared, but the review request at the end still
     * runs.
     */
    private suspend fun performCaptureAndShare(dest: RecapShareDestinationType, pageType: RecapPageType?, summary: RecapSummary?) {
        // Enables the root view's drawing cache and copies it with createBitmap so the cache can
        // be turned off. If no cache is returned, bmp is null.
        val bmp = window.decorView.rootView.let { root ->
            root.isDrawingCacheEnabled = true
            root.buildDrawingCache(true)
            root.getDrawingCache(true)?.let { cache ->
                Bitmap.createBitmap(cache).also { root.isDrawingCacheEnabled = false }
            }
        }

        val bitmap = bmp?.let { b ->
            if (cropLeft != 0f || cropTop != 0f || cropRight != 0f || cropBottom != 0f) {
                // Clamps the left and top bounds into the bitmap and keeps right and bottom from
                // falling below them. For example, with a bitmap 1080 wide and cropLeft 1200, l
                // and r both become 1080, giving a zero width.
                val l = cropLeft.toInt().coerceIn(0, b.width)
                val t = cropTop.toInt().coerceIn(0, b.height)
                val r = cropRight.toInt().coerceIn(l, b.width)
                val btm = cropBottom.toInt().coerceIn(t, b.height)
                val rect = Rect(l, t, r, btm)
                try {
                    val left = maxOf(0, minOf(rect.left, b.width))
                    val top = maxOf(0, minOf(rect.top, b.height))
                    val right = maxOf(left, minOf(rect.right, b.width))
                    val bottom = maxOf(top, minOf(rect.bottom, b.height))
                    // A zero-width or zero-height area yields null instead of a call to
                    // createBitmap with an empty size.
                    if (right > left && bottom > top) {
                        Bitmap.createBitmap(b, left, top, right - left, bottom - top)
                    } else null
                } catch (e: Exception) {
                    // A failed crop is recorded and treated as no bitmap.
                    recordException(LoggingTag.RECAP, e, "cropBitmap", true, null)
                    null
                }
            } else null
        }

        if (bitmap != null) {
            // A Monthly period gives the account name MonthRecap and any other period gives
            // YearRecap.
            val titlePart = summary?.let { if (it.period is RecapPeriod.Monthly) "Month" else "Year" }
            val account = titlePart + "Recap"
            val key = pageType?.key
            when (dest) {
                RecapShareDestinationType.INSTAGRAM -> {
                    // Instagram needs the page key; without one the method returns before the
                    // review request.
                    if (key == null) return
                    // The share analytics event is logged only when shareToInstagram reports
                    // success.
                    if (AppUtilsKotlin.shareToInstagram(this, bitmap, account, key, false)) {
                        SharingAnalytics.logShareSent(account, key, "instagram-stories")
                    }
                }
                // The callbacks switch to the main dispatcher because they show toasts.
                RecapShareDestinationType.SAVE_TO_GALLERY -> AppUtilsKotlin.saveToGallery(
                    this@RecapActivity,
                    bitmap,
                    { withContext(Dispatchers.Main) { Toast.makeText(this@RecapActivity, getString(R.string.saved_to_gallery), Toast.LENGTH_SHORT).show() } },
                    { msg -> withContext(Dispatchers.Main) { Toast.makeText(this@RecapActivity, getString(R.string.save_failed_message) + " " + msg, Toast.LENGTH_SHORT).show() } }
                )
                // Returns after the generic share, with or without a key, so this destination
                // never triggers the review request.
                RecapShareDestinationType.MORE -> {
                    if (key != null) AppUtilsKotlin.shareGeneric(this, bitmap, account, key)
                    return
                }
            }
        }

        // Reached after a gallery save, a successful Instagram share or no bitmap; errors from the
        // review request are logged, not thrown.
        lifecycleScope.launchIO({
            AppModule.reviewPlatformContract.requestInAppReview(
                ShowInAppReviewPopupRequest(
                    tier = RatingTier.TIER1,
                    reason = "Screenshot_A"
                )
            )},
            { t -> logError(LoggingTag.APP, t, "Error in sharing screenshot from RecapActivity") }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Falls back to Settings when the launching intent carries no source.
        val source = intent.getStringExtra("Source") ?: "Settings"
        lifecycleScope.launchWithDispatcher({
            // Suspends on the IO dispatcher until the first state with a summary appears, so
            // OpenRecap is logged once per creation.
            viewModel.uiState.first { it.summary != null }.summary?.let { summary ->
                val bundle = Bundle().apply {
                    putString("Source", source)
                    putString("Type", if (summary.period is RecapPeriod.Monthly) "Month" else "Year")
                    // with(RecapViewModel) brings that companion's toBadgeKey extension into
                    // scope.
                    putString("Metadata", with(RecapViewModel) { summary.personalityTitle.toBadgeKey() })
                }
                FirebaseAnalyticsHelper.getAppEventsLogger(this@RecapActivity).logAnalyticsEvent("OpenRecap", bundle)
            }
        }, { e -> logError(LoggingTag.RECAP, e, "log event OpenRecap") }, Dispatchers.IO)

        setContent { RecapScreen(viewModel, isSharing, this) }
        AppModule.reviewPlatformContract.launchReviewPopup(this)

        lifecycleScope.launch {
            // Commands are collected only while started, and collection restarts after each stop
            // and start; receiveAsFlow hands each command to a single collector.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.commands.receiveAsFlow().collect { cmd ->
                    when (cmd) {
                        is RecapUiCommand.Share -> {
                            // The page and summary are read when the command arrives, before any
                            // delay, so the share uses the page shown at that moment.
                            val currentPageType = viewModel.uiState.value.pages.getOrNull(viewModel.uiState.value.currentPageIndex)
                            val summary = viewModel.uiState.value.summary
                            val dest = cmd.destination
                            // Launched in lifecycleScope rather than the repeatOnLifecycle block,
                            // so leaving the started state does not cancel an in-progress share.
                            lifecycleScope.launch {
                                try {
                                    if (currentPageType == RecapPageType.CITY_RANK) {
                                        // Let the sharing state render before the screen is captured.
                                        isSharing.value = true
                                        // Gives the sharing state 100 ms to render before the
                                        // window is captured.
                                        delay(100L)
                                        performCaptureAndShare(dest, currentPageType, summary)
                                        isSharing.value = false
                                    } else {
                                        performCaptureAndShare(dest, currentPageType, summary)
                                    }
                                } catch (e: Exception) {
                                    // Rethrows cancellation so coroutine cancellation still
                                    // propagates.
                                    if (e is CancellationException) throw e
                                    recordException(LoggingTag.RECAP, e, "performShare failed for $dest", true, null)
                                    // Clears the sharing state so the screen leaves sharing mode
                                    // after a failed share.
                                    isSharing.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just the first one.
        logToCrashlytics(LoggingTag.APP, "Screen - Recap")
    }
}
