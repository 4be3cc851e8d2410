/*
 * Handles four activity callbacks, selected by action. Action 0 toggles background visibility.
 * Action 1 switches the selected update type and copies that type's stats into the ui state.
 * Action 2 logs a stock image tap, clears any picked photo and applies the stock background. Any
 * other action logs a share tap, then either shows the Instagram tag alert or sends a Share
 * command. Each branch casts value to its own type, so a value of the wrong kind throws a
 * ClassCastException.
 */
package unnamed

import android.os.Bundle

import androidx.core.os.bundleOf

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.SharingAnalytics
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.recap.sharing.CanvasStatsData
import com.daltedex.stepup.recap.sharing.InstagramShareScreenType
import com.daltedex.stepup.recap.sharing.InstagramTagAlertDialogHelper
import com.daltedex.stepup.recap.sharing.ShareDestination
import com.daltedex.stepup.recap.sharing.SharingAlerts
import com.daltedex.stepup.recap.sharing.SharingUpdateType
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity
import com.daltedex.stepup.recap.sharing.SharingUpdatesUiCommand
import com.daltedex.stepup.recap.sharing.SharingUpdatesViewModel
import com.daltedex.stepup.recap.sharing.StockBackgroundConfig

import kotlinx.coroutines.flow.update

class SharingUpdatesCallback(val activity: SharingUpdatesActivity, val action: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                val booleanValue = value as Boolean
                // update retries its lambda until the compare-and-set succeeds, so the copy is
                // always based on the latest state and concurrent changes are kept.
                activity.sharingViewModel.mutableUiState.update { state ->
                    state.copy(isBackgroundVisible = booleanValue)
                }
            }
            1 -> {
                val type = value as SharingUpdateType
                activity.sharingViewModel.mutableUiState.update { state ->
                    val data = state.statsData[type]
                    // This log sits inside the update lambda, so under contention it can print
                    // more than once for a single selection.
                    if (AppModule.isLoggingEnabled()) {
                        logWithTag("D:", "selectSharingUpdateType:newType:$type", LoggingTag.SU)
                    }
                    // With no stats stored for the type, only currentSharingUpdateType changes,
                    // and the earlier step count, distance and other figures stay as they were.
                    if (data != null) {
                        state.copy(
                            stepCount = data.stepCount,
                            widgetTitle = data.headerSubtitle,
                            distance = data.distance,
                            totalCalories = data.totalCalories,
                            floors = data.floors,
                            streak = data.streak,
                            currentSharingUpdateType = type
                        )
                    } else {
                        state.copy(currentSharingUpdateType = type)
                    }
                }
            }
            2 -> {
                val config = value as StockBackgroundConfig
                SharingAnalytics.logStockImageTap(config.imageName)
                val model: SharingUpdatesViewModel = activity.sharingViewModel
                // Clears any picked photo before the stock background is applied.
                model.mutableUiState.update { state ->
                    state.copy(imageBitmap = null, imageUri = null)
                }
                model.applyStockBackground(config)
            }
            else -> {
                val destination = value as ShareDestination
                val model: SharingUpdatesViewModel = activity.sharingViewModel
                val uiState = model.uiState
                // Ignore taps while a share is already in progress
                if (!uiState.value.isExporting) {
                    val state = uiState.value
                    val backgroundType = state.backgroundSource
                    val stockBackground = state.stockConfig
                    // For example, source "Stock" with a config yields its imageName. Source
                    // "Stock" with no config, or any other source, yields null, and no StockImage
                    // key is added.
                    val stockImage = if (backgroundType == "Stock" && stockBackground != null) {
                        stockBackground.imageName
                    } else {
                        null
                    }
                    // Names are mapped by ordinal, so reordering ShareDestination changes the
                    // analytics names.
                    val destinationName = when (destination.ordinal) {
                        0 -> "IG"
                        1 -> "FB"
                        2 -> "Snap"
                        3 -> "Save"
                        4 -> "Share"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // backgroundSource is logged unchanged under the Action key.
                    val bundle: Bundle = bundleOf("Type" to destinationName, "Action" to backgroundType)
                    if (stockImage != null) {
                        bundle.putString("StockImage", stockImage)
                    }
                    AppModule.firebaseAnalyticsHelper.logEvent("SharePhotoButtonTap", bundle)
                    // While the next tag alert count for photo shares is 2 or less, the Share
                    // command is deferred to the dialog's callback instead of being sent now. From
                    // 3 onward it is sent at once.
                    if (destination == ShareDestination.INSTAGRAM &&
                        InstagramTagAlertDialogHelper.nextTagAlertCount(InstagramShareScreenType.PHOTO) <= 2
                    ) {
                        val dialog: ComposeAlertDialogVo = SharingAlerts.createAlertDialogVo(AppModule.context) {
                            model.eventChannel.trySend(SharingUpdatesUiCommand.Share(destination))
                        }
                        model.mutableUiState.update { current -> current.copy(composeAlertDialogVo = dialog) }
                    } else {
                        model.eventChannel.trySend(SharingUpdatesUiCommand.Share(destination))
                    }
                }
            }
        }
        return Unit
    }
}
