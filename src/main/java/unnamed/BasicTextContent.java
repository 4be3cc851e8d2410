/*
 * Holds every argument of one BasicTextKt.b call so that the call can be repeated later. invoke
 * receives a Composer and an Integer, then calls BasicTextKt.b again with the stored values and
 * that composer. Only the changed bits are adjusted on the way; all other stored values pass
 * through as they were captured.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final ColorProducer color;
    public final TextAutoSize autoSize;
    /**
     * Changed bits from the original call; invoke ORs in 1 before updateChangedFlags, so a stored
     * 4 goes in as 5.
     */
    public final int changed;
    /**
     * Passed through as the last argument of BasicTextKt.b.
     */
    public final int defaults;

    public BasicTextContent(String text, Modifier modifier, TextStyle style, Function1 onTextLayout, int overflow,
            boolean softWrap, int maxLines, int minLines, ColorProducer color, TextAutoSize autoSize, int changed,
            int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.color = color;
        this.autoSize = autoSize;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Integer argument is only type-checked by the cast on the next line, which throws on
        // null or another type; its value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        BasicTextKt.b(
                text,
                modifier,
                style,
                onTextLayout,
                overflow,
                softWrap,
                maxLines,
                minLines,
                color,
                autoSize,
                composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
