/*
 * Draws a bullet for a CustomBulletSpan. It asks the span's Shape for an Outline at size, using
 * the span's Density and a layout direction taken from sign. It then draws that outline on the
 * canvas with paint, starting at left and centred vertically on centerY. Generic outlines are
 * drawn as a path, Rounded ones as a path or a round rect, and Rectangle ones as a rect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.platform.style.CustomBulletSpan;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpanOutlineDrawer implements Function0 {
    public final CustomBulletSpan span;
    public final long size;
    public final int sign;
    public final Canvas canvas;
    public final Paint paint;
    public final int left;
    public final float centerY;

    public SpanOutlineDrawer(CustomBulletSpan customBulletSpan, long size, int sign, Canvas canvas, Paint paint, int left, float centerY) {
        this.span = customBulletSpan;
        this.size = size;
        this.sign = sign;
        this.canvas = canvas;
        this.paint = paint;
        this.left = left;
        this.centerY = centerY;
    }

    @Override
    public final Object invoke() {
        CustomBulletSpan customBulletSpan = this.span;
        Shape shape = customBulletSpan.a;
        int sign = this.sign;
        // A positive sign gives left-to-right, and zero or a negative sign gives right-to-left.
        // The same sign later sets which way the rounded and rectangle outlines extend from left.
        LayoutDirection direction = sign > 0 ? LayoutDirection.Ltr : LayoutDirection.Rtl;
        Density density = customBulletSpan.d;
        Outline outline = shape.a(this.size, direction, density);
        float left = this.left;
        boolean isGeneric = outline instanceof Outline.Generic;
        Canvas canvas = this.canvas;
        Paint paint = this.paint;
        float centerY = this.centerY;
        if (isGeneric) {
            // save() and the translate that follows shift the path so its drawn height is centred
            // on centerY, using half of the bounds' d minus b. For example, a span of 10 with
            // centerY 30 moves the path to 25.
            canvas.save();
            Path path = ((Outline.Generic) outline).a;
            Rect bounds = path.getBounds();
            canvas.translate(left, centerY - ((bounds.d - bounds.b) / 2.0f));
            if (path instanceof AndroidPath) {
                canvas.drawPath(((AndroidPath) path).a, paint);
                canvas.restore();
            } else {
                // For a path that is not an AndroidPath, ErrorReporter.fail is called and null is
                // returned instead of Unit.
                ErrorReporter.fail("Unable to obtain android.graphics.Path");
                return null;
            }
        } else if (outline instanceof Outline.Rounded) {
            RoundRect roundRect = ((Outline.Rounded) outline).a;
            // RoundRectKt.b chooses the drawing. When it is false, the round rect is turned into a
            // path and drawn translated; when it is true, drawRoundRect is used with a single
            // radius.
            if (!RoundRectKt.b(roundRect)) {
                AndroidPath path2 = AndroidPath_androidKt.a();
                Path.r(path2, roundRect);
                canvas.save();
                canvas.translate(left, centerY - (roundRect.a() / 2.0f));
                canvas.drawPath(path2.a, paint);
                canvas.restore();
            } else {
                // The radius is the float stored in the upper 32 bits of e, and it is used for
                // both the x and y radius.
                float radius = Float.intBitsToFloat((int) (roundRect.e >> 32));
                // The top and bottom sit at centerY minus and plus a()/2, and the far edge is left
                // plus b() times sign. For example, centerY 20, a() 8, left 10, b() 12 and sign -1
                // give the span 16 to 24 vertically and 10 to -2 horizontally.
                canvas.drawRoundRect(left, centerY - (roundRect.a() / 2.0f), roundRect.b() * sign + left, (roundRect.a() / 2.0f) + centerY, radius, radius, paint);
            }
        } else if (outline instanceof Outline.Rectangle) {
            Rect rect = ((Outline.Rectangle) outline).a;
            // Half of d minus b, placed on either side of centerY, centres the rectangle. The far
            // edge comes from ComposeHelpersKt.edgeFromWidth using sign and left.
            float halfHeight = (rect.d - rect.b) / 2.0f;
            canvas.drawRect(left, centerY - halfHeight, ComposeHelpersKt.edgeFromWidth(rect.c, rect.a, sign, left), centerY + halfHeight, paint);
        } else {
            // Any other Outline subtype ends in KmsAndConsentHandler.throwNoWhenBranch() and a
            // null return.
            KmsAndConsentHandler.throwNoWhenBranch();
            return null;
        }
        return Unit.INSTANCE;
    }
}
