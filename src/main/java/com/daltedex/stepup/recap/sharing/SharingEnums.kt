package com.daltedex.stepup.recap.sharing

import androidx.compose.ui.graphics.Color

/**
 * The period whose steps the sharing widget shows.
 */
enum class SharingUpdateType {
    TODAY,
    YESTERDAY,
    LAST_7_DAYS,
    MONTH_AVG,
    LAST_MONTH,
    LAST_15_DAYS
}

/**
 * Text and background of the sharing widget, in the order the style button cycles through them
 * (outlined, filled, then text only).
 */
enum class WidgetStyle(val contentColor: Color, val backgroundColor: Color) {
    WHITE_TEXT_TRANSLUCENT_BG(Color.White, Color.Black.copy(alpha = 0.3f)),
    BLACK_TEXT_TRANSLUCENT_BG(Color.Black, Color.White.copy(alpha = 0.5f)),
    BLACK_TEXT_WHITE_BG(Color.Black, Color.White),
    WHITE_TEXT_BLACK_BG(Color.White, Color.Black),
    WHITE_TEXT_TRANSPARENT_BG(Color.White, Color.Transparent),
    BLACK_TEXT_TRANSPARENT_BG(Color.Black, Color.Transparent)
}

/**
 * The canvas background behind a picked photo, in the order backgroundBrush reads them.
 */
enum class BackgroundMode {
    DOMINANT,
    WHITE,
    BLACK,
    GRADIENT,
    TRANSPARENT
}

/**
 * The shape of the shared canvas, in the order the frame button cycles through them.
 */
enum class CanvasFrame {
    PORTRAIT,
    SQUARE,
    ORIGINAL
}

/**
 * Where the shared canvas goes.
 */
enum class ShareDestination {
    INSTAGRAM,
    FACEBOOK,
    SNAPCHAT,
    GALLERY,
    ME
}
