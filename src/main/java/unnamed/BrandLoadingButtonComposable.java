/*
 * Stores the arguments of one BrandLoadingButton call so Compose can invoke it again with a new
 * Composer. invoke forces the changed flags and repeats the call with the same text, enabled
 * state, click handler, modifier, corner radius and loading flag.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.base.compose.BrandLoadingButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BrandLoadingButtonComposable implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float cornerRadius;
    public final boolean loading;
    public final int changedBits;
    public final int defaultBits;

    public BrandLoadingButtonComposable(String text, boolean enabled, Function0 onClick, Modifier modifier, float cornerRadius, boolean loading, int changedBits, int defaultBits) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.loading = loading;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the changed word is ORed with 1 and converted. defaultBits is passed exactly as
        // stored, unlike BasicTextComposable, which converts both words.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // enabled and loading are both booleans, so a swap would compile unnoticed; keep this
        // order aligned with BrandLoadingButton's parameters.
        BrandLoadingButtonKt.BrandLoadingButton(this.text, enabled, this.onClick, modifier, cornerRadius, loading, composer, updatedFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
