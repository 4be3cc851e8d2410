/*
 * Holds the arguments of one alert dialog call so the composition runtime can run that call again.
 * invoke takes a Composer and a boxed Integer, discards the integer, and repeats the
 * AlertDialogKt.a call with the stored values.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertDialogLambda2 implements Function2 {
    public final ComposableLambdaImpl content;
    public final Modifier modifier;
    public final Function2 title;
    public final Function2 text;
    public final Shape shape;
    public final long containerColor;
    public final long iconContentColor;
    public final long titleContentColor;
    public final long textContentColor;
    public final long buttonContentColor;

    public AlertDialogLambda2(final ComposableLambdaImpl content, final Modifier modifier, final Function2 title, final Function2 text, final Shape shape, final long containerColor, final long iconContentColor, final long titleContentColor, final long textContentColor, final long buttonContentColor, final int changed) {
        this.content = content;
        this.modifier = modifier;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconContentColor = iconContentColor;
        this.titleContentColor = titleContentColor;
        this.textContentColor = textContentColor;
        this.buttonContentColor = buttonContentColor;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // The flag word comes from the fixed value 7 (binary 111, the three lowest bits set)
        // rather than from a stored field, so every run passes the same flags.
        AlertDialogKt.a(this.content, this.modifier, this.title, this.text, this.shape, this.containerColor, this.iconContentColor, this.titleContentColor, this.textContentColor, this.buttonContentColor, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
