/*
 * Draws a checkerboard over the whole draw area. The area is first filled with the alternate
 * color. Default-colored squares are then drawn on every other cell.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

class CheckerboardDrawer(
    private val checkerboardSize: Float,
    private val checkerboardColorAlt: Color,
    private val checkerboardColorDefault: Color,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        val cellSize = checkerboardSize.dp.toPx()
        // Without this, a zero size would make the cell counts infinite, which converts to
        // Int.MAX_VALUE.
        if (cellSize <= 0f) return
        // Fill the whole area, then draw every other cell on top
        drawRect(checkerboardColorAlt)
        // Rounding up covers partial edge cells: 100px wide with 30px cells gives 4 columns, the
        // last from 90 to 120px.
        val columns = ceil(size.width / cellSize).toInt()
        val rows = ceil(size.height / cellSize).toInt()
        for (y in 0 until rows) {
            for (x in 0 until columns) {
                // Cells where x+y is even, starting at the top-left, take the default color; the
                // rest keep the base fill.
                if ((x + y) % 2 == 0) {
                    drawRect(checkerboardColorDefault, Offset(x * cellSize, y * cellSize), Size(cellSize, cellSize))
                }
            }
        }
    }
}
