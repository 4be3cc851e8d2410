/*
 * Scores a parameter f on a Cubic curve for use as a FindMinimumFunction.
 */
package unnamed;

import androidx.graphics.shapes.AngleMeasurer;
import androidx.graphics.shapes.Cubic;
import androidx.graphics.shapes.FindMinimumFunction;
import androidx.graphics.shapes.PointKt;
import androidx.graphics.shapes.Utils;

public final class CubicAngleDistanceFunction implements FindMinimumFunction {
    public final Cubic curve;
    public final AngleMeasurer measurer;
    public final float targetAngle;
    public final float targetLength;

    public CubicAngleDistanceFunction(Cubic curve, AngleMeasurer measurer, float targetAngle, float targetLength) {
        this.curve = curve;
        this.measurer = measurer;
        this.targetAngle = targetAngle;
        this.targetLength = targetLength;
    }

    @Override
    public final float a(float f) {
        Cubic cubic = this.curve;
        // getClass() is called only to throw a NullPointerException early if curve is null.
        cubic.getClass();
        long point = cubic.c(f);
        float x = PointKt.d(point);
        AngleMeasurer measurer = this.measurer;
        // The point's offsets from measurer.a and measurer.b go through Utils.a, the target angle
        // is subtracted, the result passes through Utils.d with Utils.c, and the absolute distance
        // from targetLength is returned, so the score is never negative.
        return Math.abs(Utils.d(Utils.a(x - measurer.a, PointKt.e(point) - measurer.b) - this.targetAngle, Utils.c) - this.targetLength);
    }
}
