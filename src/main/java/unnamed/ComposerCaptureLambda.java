/*
 * Supplies a no-argument function bound to a ComposerImpl; invoke returns composer.U() for every
 * kind, so the kind value changes nothing observable.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.functions.Function0;

public final class ComposerCaptureLambda implements Function0 {
    public final int kind;
    public final ComposerImpl composer;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.composer.U();
            }
            case 0: {
                return this.composer.U();
            }
        }
    }

    public ComposerCaptureLambda(final ComposerImpl composer, final int kind) {
        this.kind = kind;
        this.composer = composer;
    }
}
