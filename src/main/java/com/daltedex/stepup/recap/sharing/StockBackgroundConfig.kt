package com.daltedex.stepup.recap.sharing

/**
 * A bundled stock background image together with the [WidgetStyle] that suits it.
 */
data class StockBackgroundConfig(
    val imageName: String,
    val drawableRes: Int,
    val widgetStyle: WidgetStyle,
    val canvasFrame: CanvasFrame = CanvasFrame.SQUARE,
    val backgroundMode: BackgroundMode = BackgroundMode.DOMINANT,
)
