/*
 * Draw callback for a content draw scope. It first renders the node's own content, then hands a
 * stored brush, offset, size and draw style to DrawScope.C1.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BrushDrawAction implements Function1 {
    public final Brush brush;
    public final long offset;
    public final long size;
    public final DrawStyle drawStyle;

    /**
     * Only a SolidColor is accepted, though the field is typed as the general Brush. Offset and
     * size are packed long values passed through untouched.
     */
    public BrushDrawAction(SolidColor solidColor, long offset, long size, DrawStyle drawStyle) {
        this.brush = solidColor;
        this.offset = offset;
        this.size = size;
        this.drawStyle = drawStyle;
    }

    @Override
    public final Object invoke(Object receiver) {
        ContentDrawScope contentScope = (ContentDrawScope) receiver;
        // Because the content is drawn first, anything the following call paints lands above it.
        contentScope.drawContent();
        DrawScope.C1(contentScope, this.brush, this.offset, this.size, 0.0f, this.drawStyle, null, 0, 104);
        return Unit.INSTANCE;
    }
}
