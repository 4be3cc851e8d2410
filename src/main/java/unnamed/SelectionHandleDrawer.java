/*
 * One function object with three behaviors selected by mode, all sharing a stored color. Mode 0
 * builds a cached drawing step for a selection handle tinted by a color filter. Mode 1 writes
 * cursor handle info into semantics, and any other mode fills a triangular path. The receiver must
 * be a CacheDrawScope, a SemanticsPropertyReceiver or a DrawScope to match the mode; a mismatched
 * receiver throws ClassCastException at the cast.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandleInfo;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleDrawer implements Function1 {
    public final int mode;
    public final long color;

    public SelectionHandleDrawer(int mode, long selectionColor) {
        this.mode = mode;
        this.color = selectionColor;
    }

    @Override
    public final Object invoke(Object receiver) {
        long color = this.color;
        switch (this.mode) {
            case 0:
                CacheDrawScope cacheScope = (CacheDrawScope) receiver;
                // The high 32 bits of the packed size are read as a float and halved, so a width
                // of 48 gives a radius of 24. That one radius goes to both the bitmap helper and
                // the scoped action.
                float radius = Float.intBitsToFloat((int) (cacheScope.a.d() >> 32)) / 2.0f;
                ImageBitmap anchoredHandleBitmap = AndroidSelectionHandles_androidKt.d(cacheScope, radius);
                BlendModeColorFilter selectionColorFilter = ColorFilter.Companion.a(color);
                return cacheScope.e(new ScopedActionLambda(radius, anchoredHandleBitmap, selectionColorFilter, 0));
            case 1:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) receiver;
                SemanticsPropertyKey key = SelectionHandlesKt.a;
                Handle handle = Handle.Cursor;
                SelectionHandleAnchor anchor = SelectionHandleAnchor.Middle;
                // The semantics entry pairs Handle.Cursor and SelectionHandleAnchor.Middle with
                // the stored color and a true flag.
                semantics.set(key, new SelectionHandleInfo(handle, color, anchor, true));
                return Unit.INSTANCE;
            default:
                DrawScope drawScope = (DrawScope) receiver;
                drawScope.getClass();
                // Width comes from the high 32 bits and height from the low 32 bits of the same
                // packed size. With width 100 and height 40, centerX is 50 and offsetX is 35,
                // giving the points (50, 40), (15, 0) and (85, 0).
                float width = Float.intBitsToFloat((int) (drawScope.d() >> 32));
                float height = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L));
                float offsetX = width * 0.35f;
                AndroidPath path = AndroidPath_androidKt.a();
                float centerX = width / 2.0f;
                // Triangle pointing down from the top edge to the bottom centre
                path.k(centerX, height);
                float f = 0.0f;
                path.s(centerX - offsetX, f);
                path.s(centerX + offsetX, f);
                path.close();
                DrawScope.y(drawScope, path, color, 0.0f, null, 60);
                return Unit.INSTANCE;
        }
    }
}
