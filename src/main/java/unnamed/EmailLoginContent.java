/*
 * Scaffold body for the email sign-in flow that draws one step screen, chosen by the ordinal of
 * uiState.step. Each branch pads its screen by the scaffold's PaddingValues and feeds it the
 * matching part of uiState plus the callbacks stored at construction. The four steps are email
 * input, PIN verification, adding a recovery email and verifying the recovery PIN. The callbacks
 * pass through untouched, so edits and submissions go back to whoever built this object. All
 * fields are final, so a new uiState needs a new instance.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.emailauth.EmailInputStepComposeKt;
import com.daltedex.stepup.activities.emailauth.EmailLoginStep;
import com.daltedex.stepup.activities.emailauth.EmailLoginUiState;
import com.daltedex.stepup.activities.emailauth.EmailVerifyPinStepComposeKt;
import com.daltedex.stepup.activities.emailauth.RecoveryAddEmailStepKt;
import com.daltedex.stepup.activities.emailauth.RecoveryVerifyEmailStepKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class EmailLoginContent implements Function3<PaddingValues, Composer, Integer, Unit> {
    public final EmailLoginUiState uiState;
    public final Function1 onEmailChange;
    public final Function0 onSubmitEmail;
    public final Function1 onPinChange;
    public final Function0 onVerifyPin;
    public final Function0 onResendPin;
    public final Function1 onRecoveryEmailChange;
    public final Function0 onSubmitRecoveryEmail;
    public final Function0 onBack;
    public final Function1 onRecoveryPinChange;
    public final Function0 onVerifyRecoveryPin;

    public EmailLoginContent(EmailLoginUiState uiState, Function1 onEmailChange, Function0 onSubmitEmail, Function1 onPinChange, Function0 onVerifyPin, Function0 onResendPin, Function1 onRecoveryEmailChange, Function0 onSubmitRecoveryEmail, Function0 onBack, Function1 onRecoveryPinChange, Function0 onVerifyRecoveryPin) {
        this.uiState = uiState;
        this.onEmailChange = onEmailChange;
        this.onSubmitEmail = onSubmitEmail;
        this.onPinChange = onPinChange;
        this.onVerifyPin = onVerifyPin;
        this.onResendPin = onResendPin;
        this.onRecoveryEmailChange = onRecoveryEmailChange;
        this.onSubmitRecoveryEmail = onSubmitRecoveryEmail;
        this.onBack = onBack;
        this.onRecoveryPinChange = onRecoveryPinChange;
        this.onVerifyRecoveryPin = onVerifyRecoveryPin;
    }

    @Override
    public final Unit invoke(PaddingValues paddingValues, Composer composer, Integer num) {
        PaddingValues paddingValues2 = paddingValues;
        Composer composer2 = composer;
        int iIntValue = num.intValue();
        paddingValues2.getClass();
        // When the low flag bits for the padding argument are 0, they are filled in from
        // composer.N: 4 if it returns true, otherwise 2.
        if ((iIntValue & 6) == 0) {
            iIntValue |= composer2.N(paddingValues2) ? 4 : 2;
        }
        // The second argument is false only when bits 0, 1 and 4 of the flags read exactly 18. For
        // example, flags 18 give false, while 19 and 20 give true.
        if (composer2.r(iIntValue & 1, (iIntValue & 19) != 18)) {
            EmailLoginUiState emailLoginUiState = this.uiState;
            EmailLoginStep step = emailLoginUiState.step;
            String email = emailLoginUiState.email;
            String recoveryEmail = emailLoginUiState.recoveryEmail;
            // Branches test step.ordinal(), so reordering the EmailLoginStep constants changes
            // which screen each state shows.
            int ordinal = step.ordinal();
            Modifier.Companion companion = Modifier.Companion.a;
            if (ordinal == 0) {
                // Each branch opens composer.O with its own int key and closes with composer.I, so
                // the pairing stays balanced whichever branch runs.
                composer2.O(-1923054290);
                EmailInputStepComposeKt.EmailInputStep(PaddingKt.padding(companion, paddingValues2), email, emailLoginUiState.isLoading, this.onEmailChange, this.onSubmitEmail, composer2, 0);
                composer2.I();
            } else if (ordinal == 1) {
                composer2.O(-1922670169);
                EmailVerifyPinStepComposeKt.EmailVerifyPinStep(PaddingKt.padding(companion, paddingValues2), email, emailLoginUiState.pin, emailLoginUiState.pinError, emailLoginUiState.isLoading, emailLoginUiState.canResend, emailLoginUiState.resendCountdown, this.onPinChange, this.onVerifyPin, this.onResendPin, composer2, 0);
                composer2.I();
            } else if (ordinal == 2) {
                composer2.O(-1922005963);
                // Only the two recovery steps receive onBack; this one also gets a fixed true
                // argument.
                RecoveryAddEmailStepKt.RecoveryAddEmailStep(PaddingKt.padding(companion, paddingValues2), recoveryEmail, emailLoginUiState.isLoading, this.onRecoveryEmailChange, this.onSubmitRecoveryEmail, true, this.onBack, composer2, 196608);
                composer2.I();
            } else if (ordinal == 3) {
                composer2.O(-1921501810);
                // 128 sets bit 7 of the defaults mask, which matches the eighth argument, the
                // null, so that parameter takes its default.
                RecoveryVerifyEmailStepKt.RecoveryVerifyEmailStep(PaddingKt.padding(companion, paddingValues2), recoveryEmail, emailLoginUiState.recoveryPin, emailLoginUiState.isLoading, this.onRecoveryPinChange, this.onVerifyRecoveryPin, this.onBack, null, composer2, 0, 128);
                composer2.I();
            } else {
                // Any other ordinal closes an empty keyed group and passes the unmatched case to
                // WhenBranchErrors.noBranchMatched. The method returns null instead of Unit only
                // if that call returns.
                composer2.O(1461986266);
                composer2.I();
                WhenBranchErrors.noBranchMatched();
                return null;
            }
        } else {
            // Runs in place of the whole body when composer.r returns false.
            composer2.G();
        }
        return Unit.INSTANCE;
    }
}
