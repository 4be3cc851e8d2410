/*
 * Re-invokes one of two stored composable calls when Compose calls it with a Composer: AppBarKt.c
 * for kind 0 and ImageKt.a for kind 1. Each constructor fixes kind and fills the same Object-typed
 * fields, which invoke casts back, so a field's meaning depends on which constructor built the
 * object. Both branches set the lowest bit of changed, pass it through updateChangedFlags, and
 * pass defaults on untouched.
 */
package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeWrapper implements Function2 {
    public final int kind;
    public final Object titleOrPainter;
    public final Modifier modifier;
    public final Object navigationIconOrDescription;
    public final Object actionsOrAlignment;
    public final float sizeOrAlpha;
    public final Object insetsOrContentScale;
    public final Object colorsOrFilter;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 0. The arguments are stored as the title lambda, navigation icon, actions, a
     * float, window insets and colours, which the kind 0 branch of invoke reads back in that
     * order.
     */
    public ComposeWrapper(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function2 function2, Function3 function3, float f, WindowInsets windowInsets, TopAppBarColors topAppBarColors, int i, int i2) {
        this.kind = 0;
        this.titleOrPainter = composableLambdaImpl;
        this.modifier = modifier;
        this.navigationIconOrDescription = function2;
        this.actionsOrAlignment = function3;
        this.sizeOrAlpha = f;
        this.insetsOrContentScale = windowInsets;
        this.colorsOrFilter = topAppBarColors;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // These casts only hold for objects built by the first constructor, which is why
                // kind is set in the constructor and not supplied by callers.
                AppBarKt.c((ComposableLambdaImpl) this.titleOrPainter, this.modifier, (Function2) this.navigationIconOrDescription, (Function3) this.actionsOrAlignment, this.sizeOrAlpha, (WindowInsets) this.insetsOrContentScale, (TopAppBarColors) this.colorsOrFilter, composer, a, this.defaults);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The stored fields are passed in a different order than the fields are declared:
                // painter, description, modifier, alignment, content scale, the float, then the
                // colour filter.
                ImageKt.a((Painter) this.titleOrPainter, (String) this.navigationIconOrDescription, this.modifier, (Alignment) this.actionsOrAlignment, (ContentScale) this.insetsOrContentScale, this.sizeOrAlpha, (ColorFilter) this.colorsOrFilter, composer2, a2, this.defaults);
                break;
        }
        return unit;
    }

    /**
     * Sets kind 1. The description string goes into navigationIconOrDescription, the alignment
     * into actionsOrAlignment, the content scale into insetsOrContentScale and the float into
     * sizeOrAlpha, matching the casts in the default branch of invoke.
     */
    public ComposeWrapper(Painter painter, String str, Modifier modifier, Alignment alignment, ContentScale contentScale, float f, ColorFilter colorFilter, int i, int i2) {
        this.kind = 1;
        this.titleOrPainter = painter;
        this.navigationIconOrDescription = str;
        this.modifier = modifier;
        this.actionsOrAlignment = alignment;
        this.insetsOrContentScale = contentScale;
        this.sizeOrAlpha = f;
        this.colorsOrFilter = colorFilter;
        this.changed = i;
        this.defaults = i2;
    }
}
