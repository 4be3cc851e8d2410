/*
 * Holds a fixed, ordered list of 14 stock backgrounds, each naming an image, its drawableRes value
 * and the WidgetStyle to draw over it. No entry overrides canvasFrame or backgroundMode, so every
 * one takes the StockBackgroundConfig defaults of CanvasFrame.SQUARE and BackgroundMode.DOMINANT.
 * The list is built once, on first access to the object, and is exposed only as a read-only List.
 */
package com.daltedex.stepup.recap.sharing

/**
 * Catalog of stock background images bundled with the app, each paired with the
 * widget style used on top of it.
 */
object StockBackgrounds {
    /**
     * Six entries use WHITE_TEXT_TRANSPARENT_BG, five use BLACK_TEXT_TRANSPARENT_BG, two use
     * WHITE_TEXT_TRANSLUCENT_BG and one uses WHITE_TEXT_BLACK_BG. Each entry pairs an imageName
     * with its own drawableRes, and nothing here checks that the name and the resource match, so
     * keep the two in step when editing.
     */
    val configs: List<StockBackgroundConfig> =
        listOf(
            StockBackgroundConfig(
                imageName = "StockImg1",
                drawableRes = 2131231149,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSLUCENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg2",
                drawableRes = 2131231155,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg3",
                drawableRes = 2131231156,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg4",
                drawableRes = 2131231157,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg5",
                drawableRes = 2131231158,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg6",
                drawableRes = 2131231159,
                widgetStyle = WidgetStyle.BLACK_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg7",
                drawableRes = 2131231160,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg8",
                drawableRes = 2131231161,
                widgetStyle = WidgetStyle.BLACK_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg9",
                drawableRes = 2131231162,
                widgetStyle = WidgetStyle.WHITE_TEXT_BLACK_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg11",
                drawableRes = 2131231150,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg12",
                drawableRes = 2131231151,
                widgetStyle = WidgetStyle.BLACK_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg13",
                drawableRes = 2131231152,
                widgetStyle = WidgetStyle.BLACK_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg14",
                drawableRes = 2131231153,
                widgetStyle = WidgetStyle.BLACK_TEXT_TRANSPARENT_BG,
            ),
            StockBackgroundConfig(
                imageName = "StockImg15",
                drawableRes = 2131231154,
                widgetStyle = WidgetStyle.WHITE_TEXT_TRANSLUCENT_BG,
            ),
        )
}
