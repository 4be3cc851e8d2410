/*
 * Recomposition callback that repeats a full material3 text call through TextKt.b with every
 * styling argument exactly as captured at construction. Three flag words travel with the
 * arguments: the first gets bit 0 set before updateChangedFlags, the second is recomputed
 * unchanged, and the third is passed through untouched. The incoming Int flags are unboxed and
 * otherwise unused, and drawing goes into the composer supplied by the runtime.
 */
package unnamed;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda2 implements Function2 {
    public final String text;
    public final Modifier modifier;
    /**
     * color, fontSize, letterSpacing and lineHeight are kept as the raw long values the call
     * expects, not as wrapper objects.
     */
    public final long color;
    public final TextAutoSize autoSize;
    public final long fontSize;
    public final FontStyle fontStyle;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final TextAlign textAlign;
    public final long lineHeight;
    /**
     * overflow is held as an int code and forwarded without any check.
     */
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final TextStyle style;
    public final int changed;
    /**
     * Second change-flags word; unlike changed, it is recomputed without setting bit 0.
     */
    public final int changed1;
    public final int defaultFlags;

    public TextLambda2(
            String str,
            Modifier modifier,
            long j,
            TextAutoSize textAutoSize,
            long j2,
            FontStyle fontStyle,
            FontWeight fontWeight,
            FontFamily fontFamily,
            long j3,
            TextDecoration textDecoration,
            TextAlign textAlign,
            long j4,
            int i,
            boolean z,
            int i2,
            int i3,
            TextStyle textStyle,
            int i4,
            int i5,
            int i6) {
        this.text = str;
        this.modifier = modifier;
        this.color = j;
        this.autoSize = textAutoSize;
        this.fontSize = j2;
        this.fontStyle = fontStyle;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.letterSpacing = j3;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = j4;
        this.overflow = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.minLines = i3;
        this.style = textStyle;
        this.changed = i4;
        this.changed1 = i5;
        this.defaultFlags = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a stored changed of 0x10 is recomputed as 0x11, while changed1 goes in as
        // stored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match TextKt.b exactly; swapping two longs such as color and
        // fontSize would still compile but would pass the wrong values.
        TextKt.b(
                this.text,
                this.modifier,
                this.color,
                this.autoSize,
                this.fontSize,
                this.fontStyle,
                this.fontWeight,
                this.fontFamily,
                this.letterSpacing,
                this.textDecoration,
                this.textAlign,
                this.lineHeight,
                this.overflow,
                this.softWrap,
                this.maxLines,
                this.minLines,
                this.style,
                composer,
                flags,
                flags1,
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
