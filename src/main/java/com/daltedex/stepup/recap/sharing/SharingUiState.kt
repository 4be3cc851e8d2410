/*
 * Holds everything the sharing screen shows as one immutable value: the step figures and optional
 * extras, the chosen update type alongside per-type stats in statsData, the week history and rest
 * days, the widget style and frame, the background image with its loading flag and dominant color,
 * and any pending message or dialog.
 */
package com.daltedex.stepup.recap.sharing

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.graphics.Color
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.recap.models.WeekActivity
import java.time.LocalDate
import java.util.Date

/**
 * Every field except goalStepValue has a default, so a state can be built from the goal alone.
 * Distance, calories, floors and streak start as null. Changes go through copy(), which yields a
 * new value.
 */
data class SharingUiState(
    val showControls: Boolean = true,
    val isExporting: Boolean = false,
    val stepCount: String = "0",
    val widgetTitle: String = "",
    val distance: String? = null,
    val totalCalories: Int? = null,
    val floors: String? = null,
    val streak: Int? = null,
    val statsData: Map<SharingUpdateType, CanvasStatsData> = emptyMap(),
    val currentSharingUpdateType: SharingUpdateType = SharingUpdateType.TODAY,
    val monthAvgDate: Date? = null,
    val historyWeekArray: List<WeekActivity> = emptyList(),
    val restDays: Set<LocalDate> = emptySet(),
    val widgetStyle: WidgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
    val imageBitmap: Bitmap? = null,
    val imageUri: Uri? = null,
    val isLoadingImage: Boolean = false,
    val imageDominantColor: Color? = null,
    val imageBackgroundMode: BackgroundMode = BackgroundMode.GRADIENT,
    val canvasFrameType: CanvasFrame = CanvasFrame.SQUARE,
    val stockConfig: StockBackgroundConfig? = null,
    val backgroundSource: String = "Stock",
    val hasExplicitBackgroundSelection: Boolean = false,
    val isBackgroundVisible: Boolean = true,
    val isGallerySharingBorderVisible: Boolean = true,
    val userMessage: String? = null,
    val composeAlertDialogVo: ComposeAlertDialogVo? = null,
    val goalStepValue: Int
)
