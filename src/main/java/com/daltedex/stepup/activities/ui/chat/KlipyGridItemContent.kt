/*
 * Renders one grid cell: Ad items go to KlipyAdView; any other item becomes a KlipyGridItemCell
 * sized from itemSpacing and its rendition's ratio, passing clicks on to onItemClick.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import kotlin.math.round

/**
 * A single grid cell: either an inline ad block or a GIF tile. The tile's height follows the
 * GIF's aspect ratio, clamped to 0.4..2.0 and never below the picker's minimum item height.
 */
private class KlipyGridItemContent(
    private val items: List<KlipyGridItem>,
    private val itemSpacing: Float,
    private val onItemClick: (KlipyGridItem) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val item = items[index]
        if (item is KlipyGridItem.Ad) {
            KlipyAdView(ad = item.ad)
        } else {
            // Non-Ad, non-Media items get no rendition, so their ratio is 1.0.
            val media = item as? KlipyGridItem.Media
            val rendition = media?.media?.findPlayableRendition()
            val ratio: Float
            if (rendition != null) {
                val width = rendition.width
                val height = rendition.height
                // Height over width: a rendition 200 wide by 300 high gives 1.5, and a zero or
                // negative side gives NaN.
                val percent = if (width > 0.0 && height > 0.0)
                    (height / width).toFloat()
                else
                    Float.NaN

                // NaN falls back to 1.0, while a 100 by 500 rendition's 5.0 is cut to 2.0.
                ratio = if (percent.isFinite()) percent.coerceIn(0.4f, 2.0f) else 1.0f
            } else {
                ratio = 1.0f
            }

            // With itemSpacing 120 and ratio 1.5 this gives 180, which is rounded before becoming
            // Dp and being compared with the minimum.
            val percent2 = itemSpacing * (if (ratio.isFinite()) ratio else 1.0f)
            KlipyGridItemCell(
                item = item,
                cellHeight = maxOf(KlipyPickerDefaults.minItemHeight, Dp(round(percent2))).value,
                onClick = { onItemClick(item) }
            )
        }
    }
}
