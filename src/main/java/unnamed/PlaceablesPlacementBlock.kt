package unnamed

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

// Places the first list side by side and the other two lists bottom-aligned at the left edge.
class PlaceablesPlacementBlock(
    val start: ArrayList<Placeable>,
    val center: ArrayList<Placeable>,
    val end: ArrayList<Placeable>,
    val spaceBetweenItems: Ref.IntRef,
    val totalHeight: Int,
) : Function1<Placeable.PlacementScope, Unit> {

    /**
     * start items go at y 0, spaced spb apart: with spb 40 they sit at x 0, 40 and 80. center and
     * end items sit at x 0 with their bottom edge at totalHeight: height 30 and totalHeight 100
     * give y 70. placeRelative mirrors x in right-to-left layouts.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Read at placement time, so any value set during measurement is used.
        val spb = spaceBetweenItems.element
        with(scope) {
            start.forEachIndexed { index, placeable ->
                placeable.placeRelative(spb * index, 0)
            }
            center.forEach {
                it.placeRelative(0, totalHeight - it.height)
            }
            end.forEach {
                it.placeRelative(0, totalHeight - it.height)
            }
        }
    }
}
