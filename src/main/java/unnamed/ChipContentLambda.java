/*
 * Supplies the content slot of a chip as a Compose lambda. Kind 0 draws a text label and every
 * other kind draws a face icon. Both are tinted with the stored color when selected and with a
 * color resource otherwise. The icon vector is built on first use and cached in FaceKt.a, so later
 * calls reuse it. Both branches skip their work when the composer reports nothing to recompose.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.material.icons.filled.FaceKt;
import androidx.compose.material3.FilterChipDefaults;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 for the label, any other value for the icon.
     */
    public final int kind;
    public final boolean selected;
    /**
     * Color used when selected; the unselected branches overwrite their local copy with a resource
     * color, leaving this field unchanged.
     */
    public final long color;

    public ChipContentLambda(int kind, long color, boolean selected) {
        this.kind = kind;
        this.selected = selected;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        long color = this.color;
        boolean selected = this.selected;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // p2 carries Compose's changed flags. Low two bits equal to 2 mean the inputs are
                // unchanged, so the composer may skip; in that case skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String label = StringResources_androidKt.a(2131887121, composer);
                    // Each branch opens its own replace group with a distinct key, because only
                    // the unselected path calls a composable resource lookup; separate groups keep
                    // the slot layout of the two paths apart when selection toggles.
                    if (selected) {
                        composer.startReplaceGroup(1376122383);
                    } else {
                        composer.startReplaceGroup(1376122932);
                        color = ColorResources_androidKt.a(2131099682, composer);
                    }
                    composer.endReplaceGroup();
                    TextKt.b(label, null, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ImageVector imageVector = FaceKt.a;
                    // Null only before the first build; afterwards FaceKt.a holds the finished
                    // vector, so later compositions skip this block and reuse it.
                    if (imageVector == null) {
                        ImageVector.Builder builder = new ImageVector.Builder("Filled.Face", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = VectorKt.a;
                        SolidColor fill = new SolidColor(Color.b);
                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.g(9.0f, 11.75f);
                        pathBuilder.c(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
                        pathBuilder.h(0.56f, 1.25f, 1.25f, 1.25f);
                        pathBuilder.h(1.25f, -0.56f, 1.25f, -1.25f);
                        pathBuilder.h(-0.56f, -1.25f, -1.25f, -1.25f);
                        pathBuilder.a();
                        pathBuilder.g(15.0f, 11.75f);
                        pathBuilder.c(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
                        pathBuilder.h(0.56f, 1.25f, 1.25f, 1.25f);
                        pathBuilder.h(1.25f, -0.56f, 1.25f, -1.25f);
                        pathBuilder.h(-0.56f, -1.25f, -1.25f, -1.25f);
                        pathBuilder.a();
                        pathBuilder.g(12.0f, 2.0f);
                        pathBuilder.b(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                        pathBuilder.h(4.48f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.h(10.0f, -4.48f, 10.0f, -10.0f);
                        // This node is appended directly to the builder's node list, the same list
                        // later passed to ImageVector.Builder.c, so it keeps its place between the
                        // calls around it.
                        PathNode.ReflectiveCurveTo reflectiveCurveTo = new PathNode.ReflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                        ArrayList arrayList = pathBuilder.a;
                        arrayList.add(reflectiveCurveTo);
                        pathBuilder.a();
                        pathBuilder.g(12.0f, 20.0f);
                        pathBuilder.c(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
                        pathBuilder.c(0.0f, -0.29f, 0.02f, -0.58f, 0.05f, -0.86f);
                        pathBuilder.c(2.36f, -1.05f, 4.23f, -2.98f, 5.21f, -5.37f);
                        pathBuilder.b(11.07f, 8.33f, 14.05f, 10.0f, 17.42f, 10.0f);
                        pathBuilder.c(0.78f, 0.0f, 1.53f, -0.09f, 2.25f, -0.26f);
                        pathBuilder.c(0.21f, 0.71f, 0.33f, 1.47f, 0.33f, 2.26f);
                        pathBuilder.c(0.0f, 4.41f, -3.59f, 8.0f, -8.0f, 8.0f);
                        pathBuilder.a();
                        // Adds the collected path nodes to the image with the solid fill before
                        // the vector is finalized.
                        ImageVector.Builder.c(builder, arrayList, fill);
                        imageVector = builder.d();
                        FaceKt.a = imageVector;
                    }
                    Modifier iconModifier = SizeKt.p(Modifier.Companion, FilterChipDefaults.b);
                    // Same selected/unselected split as the label branch, with its own pair of
                    // group keys.
                    if (selected) {
                        composer.startReplaceGroup(1353985388);
                    } else {
                        composer.startReplaceGroup(1353985937);
                        color = ColorResources_androidKt.a(2131099682, composer);
                    }
                    composer.endReplaceGroup();
                    // The icon gets a null content description and the size modifier built above.
                    IconKt.b(imageVector, null, iconModifier, color, composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
