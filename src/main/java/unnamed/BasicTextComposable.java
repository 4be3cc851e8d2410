/*
 * Captures every argument of one BasicTextKt.c call so Compose can run it again as a restart
 * lambda. invoke takes the Composer and the changed Integer, recomputes the two flag words and
 * repeats the call with the stored values. The instance has no state beyond these final fields, so
 * each re-run passes identical parameters.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.foundation.text.modifiers.SelectionController;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasicTextComposable implements Function2 {
    public final Modifier modifier;
    public final AnnotatedString text;
    public final Function1 onTextLayout;
    public final boolean softWrap;
    public final Map inlineContent;
    public final TextStyle style;
    public final int overflow;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final FontFamily.Resolver fontFamilyResolver;
    public final SelectionController selectionController;
    public final ColorProducer colorProducer;
    public final Function1 onPlaceholder;
    public final TextAutoSize autoSize;
    /**
     * changedBits and defaultBits are the caller's packed flag words, and only changedBits gets
     * its low bit forced on before reuse.
     */
    public final int changedBits;
    public final int defaultBits;

    public BasicTextComposable(Modifier modifier, AnnotatedString text, Function1 onTextLayout, boolean softWrap, Map inlineContent, TextStyle style, int overflow, boolean singleLine, int maxLines, int minLines,
            FontFamily.Resolver fontFamilyResolver, SelectionController selectionController, ColorProducer colorProducer, Function1 onPlaceholder, TextAutoSize autoSize, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.text = text;
        this.onTextLayout = onTextLayout;
        this.softWrap = softWrap;
        this.inlineContent = inlineContent;
        this.style = style;
        this.overflow = overflow;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.fontFamilyResolver = fontFamilyResolver;
        this.selectionController = selectionController;
        this.colorProducer = colorProducer;
        this.onPlaceholder = onPlaceholder;
        this.autoSize = autoSize;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set before conversion so the re-run is treated as forced rather than skippable;
        // for example, changedBits 6 becomes 7 before updateChangedFlags sees it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // defaultBits goes through updateChangedFlags without the bit-0 OR, so only the changed
        // word is forced.
        int updatedDefaults = RecomposeScopeImplKt.updateChangedFlags(defaultBits);
        // The argument order must match BasicTextKt.c's parameter list exactly, with composer and
        // the two flag words last. Swapping any of the same-typed ints (overflow, maxLines,
        // minLines) or booleans would still compile but pass wrong values.
        BasicTextKt.c(this.modifier, text, this.onTextLayout, softWrap, inlineContent, style, overflow, singleLine, maxLines, minLines, fontFamilyResolver, selectionController, colorProducer, onPlaceholder, this.autoSize, composer, updatedFlags, updatedDefaults);
        // Returns Unit because the work happens as a side effect on the composer.
        return Unit.INSTANCE;
    }
}
