/*
 * Holds every argument of one TextKt.c call so the call can be replayed later as a Kotlin
 * Function2 taking a Composer and an Integer. Each invoke repeats the call with the same captured
 * text, styling, layout limits, placeholders and callback; only the first changed word is adjusted
 * before it is passed on.
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextContent implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final long letterSpacing;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map placeholders;
    public final Function1 onTextLayout;
    public final TextStyle textStyle;
    /**
     * First changed-flags word from the original call; invoke sets its lowest bit and runs it
     * through updateChangedFlags before use.
     */
    public final int changedFlags;
    /**
     * Second changed-flags word, forwarded to TextKt.c untouched.
     */
    public final int changedFlags1;

    public AnnotatedTextContent(AnnotatedString text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Map placeholders, Function1 onTextLayout, TextStyle textStyle, int changedFlags, int changedFlags1) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.placeholders = placeholders;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer mComposer = (Composer) p1;
        Integer intValue = (Integer) p2;
        // The Integer argument carries no data used here; getClass only makes a null second
        // argument fail with NullPointerException before anything is drawn.
        intValue.getClass();
        // ORing in 1 sets bit 0, which the Compose changed-flag encoding uses to force the
        // replayed call; stored flags 0b0110 become 0b0111 before updateChangedFlags.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        TextKt.c(text, modifier, color, fontSize, fontWeight, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, placeholders, onTextLayout, textStyle, mComposer, dirty, changedFlags1);
        return Unit.INSTANCE;
    }
}
