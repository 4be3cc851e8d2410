/*
 * Draws the email step of account recovery again on the Composer it receives. It uses the
 * modifier, email text, sending and enabled flags and the three callbacks it was built with, and
 * it forces the call through the first changed bit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.emailauth.RecoveryAddEmailStepKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecoveryAddEmailContent implements Function2 {
    public final String $email;
    public final boolean $enabled;
    public final boolean $isSending;
    public final Function1 $onEmailChange;
    public final Function0 $onBack;
    public final Modifier modifier;
    public final Function0 $onSubmit;
    public final int $$changed;

    /**
     * The constructor's argument order differs from the field order. The first boolean is
     * isSending and the second is enabled. The first Function0 is onSubmit and the second is
     * onBack. Check both orders when changing either one.
     */
    public RecoveryAddEmailContent(Modifier modifier, String str, boolean z, Function1 function1, Function0 function0, boolean z2, Function0 function02, int i) {
        this.modifier = modifier;
        this.$email = str;
        this.$isSending = z;
        this.$onEmailChange = function1;
        this.$onSubmit = function0;
        this.$enabled = z2;
        this.$onBack = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the stored mask, with bit 0 added, reaches the step. The int that Compose passes in
        // is dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RecoveryAddEmailStepKt.RecoveryAddEmailStep(this.modifier, this.$email, this.$isSending, this.$onEmailChange, this.$onSubmit, this.$enabled, this.$onBack, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
