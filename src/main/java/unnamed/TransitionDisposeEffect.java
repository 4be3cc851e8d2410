/*
 * DisposableEffect body shared by two Transition call sites. Kind 0 returns the rememberTransition
 * dispose handler and any other kind returns the updateTransition one, both wrapping the captured
 * transition.
 */
package unnamed;

import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TransitionKt$rememberTransition$lambda$13$lambda$12$$inlined$onDispose$1;
import androidx.compose.animation.core.TransitionKt$updateTransition$lambda$3$lambda$2$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class TransitionDisposeEffect implements Function1 {
    public final int kind;
    public final Transition transition;

    public TransitionDisposeEffect(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        int kind = this.kind;
        Transition transition = this.transition;
        // The scope is only cast. The returned object is what Compose calls when the effect leaves
        // composition.
        DisposableEffectScope scope = (DisposableEffectScope) scopeArg;
        Object transitionKtState = TransitionKt.a;
        switch (kind) {
            case 0:
                return new TransitionKt$rememberTransition$lambda$13$lambda$12$$inlined$onDispose$1(transition);
            // Every kind other than 0 takes the updateTransition branch.
            default:
                return new TransitionKt$updateTransition$lambda$3$lambda$2$$inlined$onDispose$1(transition);
        }
    }
}
