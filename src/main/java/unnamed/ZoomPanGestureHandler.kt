package unnamed;

import android.graphics.Bitmap;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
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

public final class ZoomPanGestureHandler implements Function4 {
    public final int mode;
    public final Function1 onZoom;
    public final Function1 onPan;
    public final Object primaryTarget;
    public final Object secondaryTarget;
    public final MutableFloatState scale;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    /**
     * Mode 1 (image): primaryTarget holds the bitmap, secondaryTarget the transform callback,
     * primaryState an Offset and secondaryState the container IntSize.
     */
    public ZoomPanGestureHandler(Function1 onZoom, Function1 onPan, Bitmap bitmap, Function1 onTransform,
            MutableFloatState scale, MutableState offset, MutableState containerSize) {
        mode = 1;
        this.onZoom = onZoom;
        this.onPan = onPan;
        this.primaryTarget = bitmap;
        this.secondaryTarget = onTransform;
        this.scale = scale;
        this.primaryState = offset;
        this.secondaryState = containerSize;
    }

    /**
     * Mode 0 (logo): the targets are the x and y offset states, and both states hold IntSize
     * values.
     */
    public ZoomPanGestureHandler(Function1 onZoom, Function1 onPan, MutableFloatState scale, MutableFloatState offsetX,
            MutableFloatState offsetY, MutableState firstSize, MutableState secondSize) {
        mode = 0;
        this.onZoom = onZoom;
        this.onPan = onPan;
        this.scale = scale;
        this.primaryTarget = offsetX;
        this.secondaryTarget = offsetY;
        this.primaryState = firstSize;
        this.secondaryState = secondSize;
    }

    @Override
    public final Object e(final Object centroid, final Object pan, final Object zoom, final Object rotation) {
        int i = this.mode;
        Unit unit = Unit.a;
        State secondState = this.secondaryState;
        MutableState firstState = this.primaryState;
        MutableFloatState scaleState = this.scale;
        Object secondTarget = this.secondaryTarget;
        Object firstTarget = this.primaryTarget;
        Function1 panCallback = this.onPan;
        Function1 zoomCallback = this.onZoom;
        switch (i) {
            case 0:
                {
                    MutableFloatState offsetX = (MutableFloatState) firstTarget;
                    MutableFloatState offsetY = (MutableFloatState) secondTarget;
                    Offset centroidOffset = (Offset) centroid;
                    Offset panOffset = (Offset) pan;
                    float zoomFactor = (Float) zoom;
                    ((Float) rotation).getClass();
                    LoggingTag loggingTag = LoggingTag.SU;
                    StepUpApplication application = AppModule.context;
                    // Debug logging happens only when AppModule.isFeatureEnabled() returns true.
                    if (AppModule.isFeatureEnabled()) {
                        ComposeHelpersKt.logWithTag("D:", "SULogo pan: " + panOffset + " zoom: " + zoomFactor, loggingTag);
                    }
                    // Callbacks fire with a name before any state changes. onZoom fires only when
                    // zoom differs from 1.0, and onPan is skipped only when Offset.c holds for the
                    // packed pan and 0L.
                    if (zoomFactor != 1.0f) {
                        zoomCallback.invoke("Logo");
                    }
                    if (panOffset == null || !Offset.c(panOffset.a, 0L)) {
                        panCallback.invoke("Logo");
                    }
                    // Scale is clamped first, e.g. 3.0 * 1.5 = 4.5 becomes 4.0, and the new scale
                    // then multiplies the pan.
                    scaleState.p(RangesKt.b(scaleState.a() * zoomFactor, 0.35f, 4.0f));
                    final float x = offsetX.a();
                    // The packed pan holds x as float bits in the high 32 bits and y in the low
                    // 32, so each half is unpacked separately.
                    final float panX = Float.intBitsToFloat((int) (panOffset.a >> 32));
                    offsetX.p(scaleState.a() * panX + x);
                    final float y = offsetY.a();
                    final float panY = Float.intBitsToFloat((int) (panOffset.a & 4294967295L));
                    offsetY.p(scaleState.a() * panY + y);
                    // Only clamp once both sizes are known.
                    if (((int) (((IntSize) firstState.getValue()).a >> 32)) > 0 && ((int) (((IntSize) firstState.getValue()).a & 4294967295L)) > 0 && ((int) (((IntSize) secondState.getValue()).a >> 32)) > 0 && ((int) (((IntSize) secondState.getValue()).a & 4294967295L)) > 0) {
                        // Clamping reads the updated scale and both updated offsets, so it must
                        // stay after both offset writes.
                        Pair clamped = SharingUpdatesScreenComposeKt.clampLogoOffset(((IntSize) firstState.getValue()).a, ((IntSize) secondState.getValue()).a, scaleState.a(), offsetX.a(), offsetY.a());
                        float clampedX = ((Number) clamped.a).floatValue();
                        float clampedY = ((Number) clamped.b).floatValue();
                        offsetX.p(clampedX);
                        offsetY.p(clampedY);
                    }
                    return unit;
                }
            default:
                {
                    Bitmap bitmap = (Bitmap) firstTarget;
                    Function1 onTransform = (Function1) secondTarget;
                    Offset centroidOffset = (Offset) centroid;
                    Offset panOffset = (Offset) pan;
                    float zoomFactor = (Float) zoom;
                    ((Float) rotation).getClass();
                    if (zoomFactor != 1.0f) {
                        zoomCallback.invoke("Image");
                    }
                    if (panOffset == null || !Offset.c(panOffset.a, 0L)) {
                        panCallback.invoke("Image");
                    }
                    LoggingTag loggingTag = LoggingTag.SU;
                    StepUpApplication application = AppModule.context;
                    if (AppModule.isFeatureEnabled()) {
                        ComposeHelpersKt.logWithTag("D:", "Image pan: " + panOffset + " zoom: " + zoomFactor, loggingTag);
                    }
                    // The image range is wider than the logo's, 0.5 to 6.0; e.g. 0.4 is raised to
                    // 0.5.
                    scaleState.p(RangesKt.b(scaleState.a() * zoomFactor, 0.5f, 6.0f));
                    firstState.setValue(new Offset(Offset.h(((Offset) firstState.getValue()).a, Offset.i(scaleState.a(), panOffset.a))));
                    // onTransform gets a transform built from the container size, bitmap size,
                    // clamped scale and new offset on every gesture event.
                    onTransform.invoke(SharingUpdatesScreenComposeKt.computeImageTransform((int) (((IntSize) secondState.getValue()).a >> 32), (int) (((IntSize) secondState.getValue()).a & 4294967295L), bitmap.getWidth(), bitmap.getHeight(), scaleState.a(), ((Offset) firstState.getValue()).a));
                    return unit;
                }
        }
    }
}
