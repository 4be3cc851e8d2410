/*
 * Records every argument of one annotated-string text call, including two changed words and a
 * defaults mask, so the runtime can repeat the call through invoke with a new Composer. Values are
 * read as stored on each run, so repeated runs pass the same arguments apart from the Composer.
 */
package unnamed;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLambda3 implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * Passed as an int in the position after lineHeight; what it means is decided by TextKt.c, not
     * here.
     */
    public final int overflow;
    public final boolean softWrap;
    /**
     * maxLines and minLines go through unchecked, and any limits between them are left to the
     * callee.
     */
    public final int maxLines;
    public final int minLines;
    /**
     * The field holds a reference to the map, so changes made to that map between runs are seen by
     * the next run.
     */
    public final Map inlineContent;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public TextLambda3(final AnnotatedString text, final Modifier modifier, final long color, final long fontSize, final long letterSpacing, final TextAlign textAlign, final long lineHeight, final int overflow, final boolean softWrap, final int maxLines, final int minLines, final Map inlineContent, final Function1 onTextLayout, final TextStyle style, final int changed, final int changed1, final int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // Only the first changed word gets bit 0: changed 0x10 becomes 0x11, while changed1 and
        // defaults go on as stored.
        TextKt.c(this.text, this.modifier, this.color, this.fontSize, this.letterSpacing, this.textAlign, this.lineHeight, this.overflow, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.onTextLayout, this.style, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
