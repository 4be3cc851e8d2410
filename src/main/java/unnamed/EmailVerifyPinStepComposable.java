/*
 * Holds every input of the email PIN-verification step and replays them into EmailVerifyPinStep
 * each time Compose invokes it as a (Composer, Int) function. All values are fixed at
 * construction, so showing different digits, an error or a new countdown needs a new instance. The
 * trailing int constructor argument is not stored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.emailauth.EmailVerifyPinStepComposeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailVerifyPinStepComposable implements Function2 {
    public final Modifier modifier;
    public final String email;
    public final List pinDigits;
    public final String errorMessage;
    public final boolean isBusy;
    public final boolean isResendEnabled;
    public final int countdown;
    public final Function1 onPinChange;
    public final Function0 onResend;
    public final Function0 onBack;

    public EmailVerifyPinStepComposable(Modifier modifier, String email, List list, String errorMessage, boolean isBusy, boolean isResendEnabled, int countdown, Function1 onPinChange, Function0 onResend, Function0 onBack, int i2) {
        this.modifier = modifier;
        this.email = email;
        this.pinDigits = list;
        this.errorMessage = errorMessage;
        this.isBusy = isBusy;
        this.isResendEnabled = isResendEnabled;
        this.countdown = countdown;
        this.onPinChange = onPinChange;
        this.onResend = onResend;
        this.onBack = onBack;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's changed int is unboxed but unused; flags are rebuilt from the constant 1 on
        // every call, so the value the caller passes has no effect on what is forwarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match EmailVerifyPinStep's parameters; isBusy and isResendEnabled
        // share a type, so swapping them would still compile.
        EmailVerifyPinStepComposeKt.EmailVerifyPinStep(this.modifier, this.email, this.pinDigits, this.errorMessage, this.isBusy, this.isResendEnabled, this.countdown, this.onPinChange, this.onResend, this.onBack, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
