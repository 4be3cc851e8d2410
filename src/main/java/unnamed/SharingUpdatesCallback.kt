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

/**
 * The action picks the handler and the type of value. 0 takes a Boolean, 1 a SharingUpdateType, 2
 * a StockBackgroundConfig, and any other action a ShareDestination. A value of the wrong type
 * throws ClassCastException.
 */
class SharingUpdatesCallback(val activity: SharingUpdatesActivity, val action: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                val booleanValue = value as Boolean
                activity.viewModel.uiState.update { state ->
                    state.copy(isBackgroundPickerOpen = booleanValue)
                }
            }
            1 -> {
                val type = value as SharingUpdateType
                activity.viewModel.uiState.update { state ->
                    val data = state.statsByType[type] as CanvasStatsData?
                    if (AppModule.isLoggingEnabled()) {
                        Utils.log("D:", "selectSharingUpdateType:newType:$type", LoggingTag.SU)
                    }
                    // With no stats for the new type, only the type changes and the previous
                    // headline and values stay.
                    if (data != null) {
                        state.copy(
                            headline = data.headline,
                            subheadline = data.subheadline,
                            primaryValue = data.primaryValue,
                            primaryLabel = data.primaryLabel,
                            secondaryValue = data.secondaryValue,
                            secondaryLabel = data.secondaryLabel,
                            sharingUpdateType = type
                        )
                    } else {
                        state.copy(sharingUpdateType = type)
                    }
                }
            }
            2 -> {
                val config = value as StockBackgroundConfig
                SharingAnalytics.logStockBackgroundSelected(config.imageName)
                val model: SharingUpdatesViewModel = activity.viewModel
                // Clears any custom photo and marks loading before the stock load is started.
                model.uiState.update { state ->
                    state.copy(customPhotoUri = null, isLoadingBackground = true)
                }
                model.loadStockBackground(config)
            }
            else -> {
                val destination = value as ShareDestination
                val model: SharingUpdatesViewModel = activity.viewModel
                val uiState = model.uiState
                // Ignore taps while a share is already in progress
                if (uiState.value.activeShare == null) {
                    val state = uiState.value
                    val backgroundType = state.backgroundType
                    val stockBackground = state.stockBackground
                    // StockImage is logged only when the background type is "Stock" and a stock
                    // background is set.
                    val stockImage = if (backgroundType == "Stock" && stockBackground != null) {
                        stockBackground.imageName
                    } else {
                        null
                    }
                    // Names are mapped by ordinal, so reordering ShareDestination changes the
                    // analytics names. An ordinal above 4 returns null instead of Unit.
                    val destinationName = when (destination.ordinal) {
                        0 -> "IG"
                        1 -> "FB"
                        2 -> "Snap"
                        3 -> "Save"
                        4 -> "Share"
                        else -> {
                            Failures.noWhenBranchMatched()
                            return null
                        }
                    }
                    val bundle: Bundle = bundleOf("Type" to destinationName, "Action" to backgroundType)
                    if (stockImage != null) {
                        bundle.putString("StockImage", stockImage)
                    }
                    AppModule.getAnalytics().logEvent("SharePhotoButtonTap", bundle)
                    // While the Instagram tag show count is at most 2, the alert dialog is shown
                    // and no share command is sent.
                    if (destination == ShareDestination.INSTAGRAM &&
                        InstagramTagAlertDialogHelper.getShowCount(InstagramShareScreenType.SHARING_UPDATES) <= 2
                    ) {
                        val dialog: ComposeAlertDialogVo = SharingAlerts.instagramTagAlert(
                            AppModule.getAppContext(),
                            SharingViewModelCallback(model, 2)
                        )
                        uiState.update { current -> current.copy(alertDialog = dialog) }
                    } else {
                        // trySend never suspends. If the channel cannot take the command, it is
                        // dropped and this tap does nothing.
                        model.uiCommands.trySend(SharingUpdatesUiCommand.Share(destination))
                    }
                }
            }
        }
        return Unit
    }
}
