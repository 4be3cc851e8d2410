/*
 * Holds every argument of one ButtonKt.a call and, when invoked with a Composer, makes that same
 * call again with the stored values and that composer. Only the changed-flag word is altered on
 * the way; all other values pass through as stored.
 */
package unnamed;

public final class ButtonContentComposable implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function0 onClick;

    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    public final androidx.compose.material.ButtonElevation elevation;

    public final androidx.compose.ui.graphics.Shape shape;

    public final androidx.compose.material.ButtonColors colors;

    public final androidx.compose.foundation.layout.PaddingValues contentPadding;

    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    /**
     * Changed-flag word captured at creation; invoke sets its lowest bit before use.
     */
    public final int changedFlags;

    public final int defaultFlags;

    public ButtonContentComposable(kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.material.ButtonElevation elevation, androidx.compose.ui.graphics.Shape shape, androidx.compose.material.ButtonColors colors, androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.elevation = elevation;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object intValue) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((java.lang.Integer) intValue).getClass();
        // Bit 0 is forced on before updateChangedFlags sees the word, so a stored 0 enters as 1
        // and a stored 6 as 7.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // defaultFlags goes through untouched; the call's result is discarded and Unit is
        // returned.
        androidx.compose.material.ButtonKt.a(this.onClick, this.modifier, this.enabled, this.elevation, this.shape, this.colors, this.contentPadding, this.content, composer2, updatedFlags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
