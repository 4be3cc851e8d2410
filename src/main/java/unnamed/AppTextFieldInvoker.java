/*
 * Turns a fixed set of text-field settings into a two-argument function. When it is invoked with a
 * Composer, it calls AppTextFieldKt.AppTextField with those settings and returns Unit. Every field
 * is final and set in the constructor, so each invocation repeats the same call and only the
 * Composer changes. The second argument of invoke is never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.base.adapters.ui.AppTextFieldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppTextFieldInvoker
        implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final String placeholder;
    public final int minLines;
    public final int maxLines;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontFamily fontFamily;
    public final boolean enabled;
    public final int keyboardType;
    public final int imeAction;
    public final Modifier modifier;
    /**
     * Before this value is passed on, invoke ORs in the low bit and runs the result through
     * RecomposeScopeImplKt.updateChangedFlags; it is never forwarded raw.
     */
    public final int changedFlags;
    /**
     * Goes through updateChangedFlags unchanged, while extraFlags is forwarded as it is.
     */
    public final int defaultFlags;
    public final int extraFlags;

    public AppTextFieldInvoker(String string, Function1 function1, String string2, int n, int n2, long l, FontWeight fontWeight, FontFamily fontFamily, boolean bl, int n3, int n4, Modifier modifier, int n5, int n6, int n7) {
        this.value = string;
        this.onValueChange = function1;
        this.placeholder = string2;
        this.minLines = n;
        this.maxLines = n2;
        this.fontSize = l;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.enabled = bl;
        this.keyboardType = n3;
        this.imeAction = n4;
        this.modifier = modifier;
        this.changedFlags = n5;
        this.defaultFlags = n6;
        this.extraFlags = n7;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer)object;
        AppTextFieldKt.AppTextField(this.value, this.onValueChange, this.placeholder, this.minLines, this.maxLines, this.fontSize, this.fontWeight, this.fontFamily, this.enabled, this.keyboardType, this.imeAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags), this.extraFlags);
        return Unit.INSTANCE;
    }
}
