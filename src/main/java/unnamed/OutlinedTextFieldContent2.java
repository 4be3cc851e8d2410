/*
 * Captures the arguments of one OutlinedTextFieldKt.a call: label, icon, prefix and suffix slots,
 * enabled state, border width, an interaction callback, the text field content lambda and padding.
 * Each invoke with a Composer replays that call; the Integer argument is not used, and the stored
 * changed word is adjusted before each replay.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OutlinedTextFieldContent2 implements Function2 {
    public final Modifier modifier;
    public final Function2 label;
    public final Function3 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final boolean enabled;
    public final float borderWidth;
    public final Function1 onInteraction;
    public final ComposableLambdaImpl textFieldContent;
    public final PaddingValues contentPadding;
    /**
     * The single changed-flags word of the original call; invoke forces bit 0 before forwarding
     * it.
     */
    public final int changedFlags;

    public OutlinedTextFieldContent2(Modifier modifier, Function2 label, Function3 leadingIcon, Function2 trailingIcon,
            Function2 prefix, Function2 suffix, boolean enabled, float borderWidth,
            Function1 onInteraction, ComposableLambdaImpl textFieldContent, PaddingValues contentPadding, int changedFlags) {
        this.modifier = modifier;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.enabled = enabled;
        this.borderWidth = borderWidth;
        this.onInteraction = onInteraction;
        this.textFieldContent = textFieldContent;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer mComposer = (Composer) p1;
        Integer intValue = (Integer) p2;
        // Only a null check: a null Integer throws NullPointerException here, before the field is
        // composed.
        intValue.getClass();
        // Setting bit 0 asks Compose to run the replayed call even when no argument changed;
        // stored flags 4 reach updateChangedFlags as 5.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        OutlinedTextFieldKt.a(modifier, label, leadingIcon, trailingIcon, prefix, suffix, enabled, borderWidth, onInteraction, textFieldContent, contentPadding, mComposer, dirty);
        return Unit.INSTANCE;
    }
}
