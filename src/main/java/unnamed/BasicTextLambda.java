/*
 * Replays a BasicTextKt.a call under whatever Composer invoke receives, using stored text,
 * styling, layout and inline-content arguments. The constructor keeps all thirteen values, and
 * invoke passes them back in the same order. Only the two changed-flag words are adjusted on the
 * way.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextLambda implements Function2 {
    public final AnnotatedString text;
    public final Modifier modifier;
    public final TextStyle style;
    public final Function1 onTextLayout;
    /**
     * Forwarded as an ordinary argument after onTextLayout, not as a flag word.
     */
    public final int changedA;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final Map inlineContent;
    public final ColorProducer colorProducer;
    /**
     * invoke sets bit 0, Compose's force bit, before updateChangedFlags.
     */
    public final int changedB;
    /**
     * Normalised by updateChangedFlags without the force bit.
     */
    public final int changedC;
    /**
     * Handed to the callee unchanged as its last argument.
     */
    public final int flags;

    public BasicTextLambda(AnnotatedString text, Modifier modifier, TextStyle style, Function1 onTextLayout, int changedA, boolean softWrap, int maxLines, int minLines, Map inlineContent, ColorProducer colorProducer, int changedB, int changedC, int flags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.changedA = changedA;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.inlineContent = inlineContent;
        this.colorProducer = colorProducer;
        this.changedB = changedB;
        this.changedC = changedC;
        this.flags = flags;
    }

    /**
     * The second argument is unboxed only as a type check; its value is ignored because the flag
     * words come from the stored fields.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        BasicTextKt.a(this.text, modifier, this.style, onTextLayout, this.changedA, this.softWrap, this.maxLines, this.minLines, this.inlineContent, this.colorProducer, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedB | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedC), this.flags);
        return Unit.INSTANCE;
    }
}
