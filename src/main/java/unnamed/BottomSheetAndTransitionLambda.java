/*
 * Runs one of four single-argument callbacks chosen by caseIndex. The callbacks build bottom sheet
 * drag anchors from a measured size, keep a size state equal to an input size times a factor, draw
 * a stroke across a content draw scope, or advance a Transition from frame times. Every branch
 * reads the float scale, and target holds the object that branch casts and works on.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;
import androidx.compose.material3.internal.DraggableAnchorsConfig;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class BottomSheetAndTransitionLambda implements Function1 {
    /**
     * The SheetState constructor sets 0 and the Transition constructor sets 3. Any value other
     * than 0, 1 or 2 runs the Transition branch.
     */
    public final int caseIndex;
    public final Object target;
    public final float scale;
    /**
     * Only case 0 reads it. The other two constructors leave it null.
     */
    public final SheetState sheetState;

    /**
     * The sheet state is kept for its skipPartiallyExpanded setting.
     */
    public BottomSheetAndTransitionLambda(float f, IntSize intSize, SheetState sheetState) {
        this.caseIndex = 0;
        this.scale = f;
        this.target = intSize;
        this.sheetState = sheetState;
    }

    public BottomSheetAndTransitionLambda(float f, Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.scale = f;
        this.target = target;
        this.sheetState = null;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        float f = this.scale;
        Object captured = this.target;
        switch (this.caseIndex) {
            case 0:
                IntSize intSize = (IntSize) captured;
                DraggableAnchorsConfig anchorsConfig = (DraggableAnchorsConfig) obj;
                int i = ModalBottomSheetKt.b;
                anchorsConfig.a(SheetValue.Hidden, f);
                // The half-height anchor exists only for sheets taller than half of f whose state
                // does not skip the partially expanded value.
                if (((int) (intSize.packedValue & 4294967295L)) > f / 2.0f && !this.sheetState.getSkipPartiallyExpanded$material3()) {
                    anchorsConfig.a(SheetValue.PartiallyExpanded, f / 2.0f);
                }
                // The low 32 bits of the packed IntSize hold the height. A zero height adds no
                // Expanded anchor, and a sheet taller than f is clamped to 0. With f 2000, a
                // height of 1200 gives Expanded at 800 and PartiallyExpanded at 1000, and a height
                // of 2500 gives Expanded at 0.
                int sheetHeight = (int) (intSize.packedValue & 4294967295L);
                if (sheetHeight != 0) {
                    anchorsConfig.a(SheetValue.Expanded, Math.max(0.0f, f - sheetHeight));
                }
                return unit;
            case 1:
                MutableState mutableState = (MutableState) captured;
                long packedSize = ((Size) obj).packedValue;
                // The packed Size holds the width as a float in the high 32 bits and the height in
                // the low 32 bits. Each is multiplied by f, so 100 x 50 with f 2 becomes 200 x
                // 100.
                float scaledWidth = Float.intBitsToFloat((int) (packedSize >> 32)) * f;
                float scaledHeight = Float.intBitsToFloat((int) (packedSize & 4294967295L)) * f;
                // The state is written only when a scaled dimension differs from the stored one,
                // so a repeated equal size leaves it untouched.
                if (Float.intBitsToFloat((int) (((Size) mutableState.getValue()).packedValue >> 32)) != scaledWidth || Float.intBitsToFloat((int) (((Size) mutableState.getValue()).packedValue & 4294967295L)) != scaledHeight) {
                    long lowBits = 4294967295L & Float.floatToRawIntBits(scaledHeight);
                    mutableState.setValue(new Size(lowBits | ((long) Float.floatToRawIntBits(scaledWidth) << 32)));
                }
                return unit;
            case 2:
                BorderStroke borderStroke = (BorderStroke) captured;
                ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
                contentDrawScope.d2();
                // f is a width in dp. Nothing is drawn when Dp.a reports it equal to 0; otherwise
                // the scope's density turns it into pixels.
                if (!Dp.a(f, 0.0f)) {
                    float strokeWidth = contentDrawScope.getDensity() * f;
                    // y is the float in the low half of d() minus half the stroke. With 100 and a
                    // stroke of 4 the line sits at 98, so the stroke spans 96 to 100.
                    float lineY = Float.intBitsToFloat((int) (contentDrawScope.d() & 4294967295L)) - strokeWidth / 2.0f;
                    long start = ((4294967295L & Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(lineY) & 4294967295L);
                    long end = ((4294967295L & Float.floatToRawIntBits(Float.intBitsToFloat((int) (contentDrawScope.d() >> 32)))) << 32) | (4294967295L & Float.floatToRawIntBits(lineY));
                    DrawScope.S(contentDrawScope, borderStroke.b, start, end, strokeWidth, 0.0f, 496);
                }
                return unit;
            default:
                Transition transition = (Transition) captured;
                long longValue = (Long) obj;
                boolean skip = transition.h();
                MutableLongState startTimeState = transition.g;
                if (!skip) {
                    SnapshotMutableLongStateImpl startTime = (SnapshotMutableLongStateImpl) startTimeState;
                    // Long.MIN_VALUE marks an unset start. The first frame after it becomes the
                    // start time, and transition.a.a is set to true.
                    if (startTime.c() == Long.MIN_VALUE) {
                        startTime.q(longValue);
                        ((SnapshotMutableStateImpl) transition.a.a).setValue(Boolean.TRUE);
                    }
                    long elapsed = longValue - startTime.c();
                    // A non-zero f divides the elapsed time, and MathKt.c turns the result into a
                    // long. For example, start 1000, frame 1500 and f 2 give 250. With f 0 the raw
                    // difference is kept and transition.i receives true.
                    if (f != 0.0f) {
                        elapsed = MathKt.c(((double) elapsed) / ((double) f));
                    }
                    transition.o(elapsed);
                    transition.i(f == 0.0f, elapsed);
                }
                return unit;
        }
    }

    public BottomSheetAndTransitionLambda(Transition transition, float f) {
        this.caseIndex = 3;
        this.target = transition;
        this.scale = f;
        this.sheetState = null;
    }
}
