/*
 * Converts between Compose value types and animation vectors, or runs a few small callbacks, with
 * the behavior chosen by an int set at construction. Kinds 0 to 2 map AnimationVector2D to
 * IntOffset, IntSize to AnimationVector2D, and AnimationVector2D to IntSize. Kinds 3 and 4 map
 * Rect and AnimationVector4D both ways, 5 unwraps AnimationVector1D, 6 sets a semantics property,
 * 7 ignores its Throwable, and any other value falls to the default branch.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.foundation.draganddrop.DragAndDropTargetNode;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VectorConverterLambda implements Function1 {
    public final int conversionType;

    public VectorConverterLambda(int i) {
        this.conversionType = i;
    }

    /**
     * Always selects kind 8, the default branch; the node argument is not kept.
     */
    public VectorConverterLambda(DragAndDropTargetNode node) {
        this.conversionType = 8;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.conversionType;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                AnimationVector2D vector = (AnimationVector2D) obj;
                // Rounding happens before packing, and masking y with 0xffffffffL stops a negative
                // y from sign-extending over x; for example (3.6, -2.2) gives x = 4 and y = -2,
                // stored as 0xFFFFFFFE in the low word.
                int x = Math.round(vector.a);
                // x in the high 32 bits, y in the low 32 bits
                long packedOffset = Math.round(vector.b) & 0xffffffffL | (long) x << 32;
                return new IntOffset(packedOffset);
            case 1:
                long packedSize = ((IntSize) obj).a;
                // Unpacks the same layout: the high 32 bits become the first component and the low
                // 32 bits the second.
                return new AnimationVector2D((int) (packedSize >> 32), (int) (packedSize & 4294967295L));
            case 2:
                AnimationVector2D vector2 = (AnimationVector2D) obj;
                // For example, (-1.4, 5.5) rounds to -1 and 6, and the clamp turns that into width
                // 0 and height 6.
                int width = Math.round(vector2.a);
                if (width < 0) {
                    width = 0;
                }
                int height = Math.round(vector2.b);
                // negative sizes are clamped to zero
                return new IntSize((long) width << 32 | (height >= 0 ? height : 0) & 0xffffffffL);
            case 3:
                Rect rect = (Rect) obj;
                return new AnimationVector4D(rect.a, rect.b, rect.c, rect.d);
            case 4:
                AnimationVector4D vector4 = (AnimationVector4D) obj;
                return new Rect(vector4.a, vector4.b, vector4.c, vector4.d);
            case 5:
                return ((AnimationVector1D) obj).a;
            case 6:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                receiver.a(SemanticsProperties.w, unit);
                return unit;
            case 7:
                Throwable throwable = (Throwable) obj;
                return unit;
            default:
                DragAndDropEvent event = (DragAndDropEvent) obj;
                // not supported: always fails with a NullPointerException
                throw null;
        }
    }
}
