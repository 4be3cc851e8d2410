/*
 * Draws a checkerboard into the DrawScope it is invoked with. One call uses the alt color, then a
 * cell-by-cell pass paints alternating cells with the default color. The cell size is what L1
 * returns for the stored size, and a result of zero or less leaves the scope untouched.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckerboardDrawer implements Function1 {
    public final long $checkerboardColorAlt;
    public final long $checkerboardColorDefault;
    public final float $checkerboardSize;

    public CheckerboardDrawer(float f, long j, long j2) {
        this.$checkerboardSize = f;
        this.$checkerboardColorAlt = j;
        this.$checkerboardColorDefault = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        drawScope.getClass();
        float cellSize = drawScope.L1(this.$checkerboardSize);
        // Guards the divisions below: a zero cell size would divide to infinity, and casting that
        // to int gives Integer.MAX_VALUE.
        if (!(cellSize <= 0.0f)) {
            // Fill the whole area, then draw every other cell on top
            DrawScope.x(drawScope, this.$checkerboardColorAlt, 0L, 0L, 0.0f, null, null, 126);
            float f = Float.intBitsToFloat((int) (drawScope.d() >> 32));
            // The float in the high 32 bits of d() is divided by the cell size and rounded up, so
            // a partial edge cell still counts; 100 / 30 gives ceil(3.33) = 4 columns.
            int columns = (int) ((float) Math.ceil(f / cellSize));
            float f2 = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L));
            int rows = (int) ((float) Math.ceil(f2 / cellSize));
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    // Keeps cells whose column plus row is even, so (0,0), (1,1) and (2,0) are
                    // drawn while (1,0) and (0,1) are skipped.
                    if ((x + y) % 2 == 0) {
                        // Offset and size are packed as two floats in one long
                        long offset = ((long) Float.floatToRawIntBits(x * cellSize) << 32) | (Float.floatToRawIntBits(y * cellSize) & 4294967295L);
                        long squareSize = ((long) Float.floatToRawIntBits(cellSize) << 32) | (Float.floatToRawIntBits(cellSize) & 4294967295L);
                        DrawScope.x(drawScope, this.$checkerboardColorDefault, offset, squareSize, 0.0f, null, null, 120);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
