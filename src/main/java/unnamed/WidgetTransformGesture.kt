package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.recap.sharing.SharingUpdatesScreenComposeKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

/**
 * Pinch and drag handler for the widget. It scales, then moves, then clamps the offset to the
 * container.
 */
public final class WidgetTransformGesture implements Function4 {
    public final Function1 onPan;
    public final Animatable returnAnimatable;
    public final MutableFloatState scale;
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;
    public final MutableState containerSize;
    public final MutableState contentSize;
    public final Function1 onZoom;

    public WidgetTransformGesture(Function1 onZoomCallback, Function1 onPanCallback, Animatable returnAnim, MutableFloatState scale, MutableFloatState offsetX, MutableFloatState offsetY, MutableState containerSize, MutableState contentSize) {
        onZoom = onZoomCallback;
        onPan = onPanCallback;
        returnAnimatable = returnAnim;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.containerSize = containerSize;
        this.contentSize = contentSize;
    }

    @Override
    public Object invoke(Object centroid, Object panOffset, Object zoomValue, Object rotationDeg) {
        Offset panVec = (Offset) panOffset;
        float zoom = ((Float) zoomValue).floatValue();
        // The callbacks receive "Widget" whenever the gesture has a zoom other than 1 or a pan
        // that is not zero.
        if (zoom != 1.0f) {
            onZoom.invoke("Widget");
        }
        if (panVec == null || !Offset.c(panVec.a, 0L)) {
            onPan.invoke("Widget");
        }
        LoggingTag tag = LoggingTag.SU;
        StepUpApplication application = AppModule.context;
        if (AppModule.isFeatureEnabled()) {
            ComposeHelpersKt.logWithTag("D:", "Widget pan: " + panVec + " zoom: " + zoom, tag);
        }
        float currentScale = scale.a();
        // Scale stays within 0.35 to 4. For example, 3.0 with zoom 1.5 gives 4.5, which is stored
        // as 4.0.
        scale.p(RangesKt.coerceIn(currentScale * zoom, 0.35f, 4.0f));
        float currentX = offsetX.a();
        // Offset packs x in the high 32 bits and y in the low 32.
        offsetX.p(currentX + Float.intBitsToFloat((int) (panVec.a >> 32)));
        float currentY = offsetY.a();
        offsetY.p(currentY + Float.intBitsToFloat((int) (panVec.a & 4294967295L)));

        // Keep the offset within bounds once both sizes are known
        long containerBits = ((IntSize) containerSize.getValue()).a;
        // IntSize packs width high and height low. A zero in either dimension of either size skips
        // the clamp and leaves the raw offset.
        if ((int) (containerBits >> 32) > 0 && (int) (containerBits & 4294967295L) > 0) {
            long contentBits = ((IntSize) contentSize.getValue()).a;
            if ((int) (contentBits >> 32) > 0 && (int) (contentBits & 4294967295L) > 0) {
                // The clamp uses the stored scale times the animatable's current value. It runs
                // after the pan is applied, so it sees the new offsets.
                float animScale = ((Number) returnAnimatable.e()).floatValue();
                float totalScale = scale.a() * animScale;
                Pair clamped = SharingUpdatesScreenComposeKt.clampOffset(((IntSize) containerSize.getValue()).a, ((IntSize) contentSize.getValue()).a, totalScale, offsetX.a(), offsetY.a());
                float newX = ((Number) clamped.a).floatValue();
                float newY = ((Number) clamped.b).floatValue();
                offsetX.p(newX);
                offsetY.p(newY);
            }
        }
        return Unit.INSTANCE;
    }
}
