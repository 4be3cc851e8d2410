/*
 * Restart lambda for the email login screen. It keeps the UI state and the twelve callbacks
 * captured at construction. Whenever Compose calls it with a Composer, it passes them unchanged to
 * EmailLoginScreen and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.emailauth.EmailLoginScreenComposeKt;
import com.daltedex.stepup.activities.emailauth.EmailLoginUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailLoginScreenLambda implements Function2 {
    public final /* synthetic */ EmailLoginUiState uiState;
    public final /* synthetic */ Function1 onEmailChanged;
    public final /* synthetic */ Function1 onPinChanged;
    public final /* synthetic */ Function1 onRecoveryEmailChanged;
    public final /* synthetic */ Function1 onRecoveryPinChanged;
    public final /* synthetic */ Function0 onLogin;
    public final /* synthetic */ Function0 onResend;
    public final /* synthetic */ Function0 onBack;
    public final /* synthetic */ Function0 onConfirm;
    public final /* synthetic */ Function0 onDismissMatchingAccount;
    public final /* synthetic */ Function0 onCancel;
    public final /* synthetic */ Function0 onRetry;
    public final /* synthetic */ Function0 onContinue;

    /**
     * The trailing int is accepted but not stored, so it has no effect on later calls. The
     * callbacks are stored in the same order in which invoke passes them to EmailLoginScreen.
     */
    public EmailLoginScreenLambda(EmailLoginUiState uiState, Function1 onEmailChanged, Function1 onPinChanged, Function1 onRecoveryEmailChanged, Function1 onRecoveryPinChanged, Function0 onLogin, Function0 onResend, Function0 onBack, Function0 onConfirm, Function0 onDismissMatchingAccount, Function0 onCancel, Function0 onRetry, Function0 onContinue, int i) {
        this.uiState = uiState;
        this.onEmailChanged = onEmailChanged;
        this.onPinChanged = onPinChanged;
        this.onRecoveryEmailChanged = onRecoveryEmailChanged;
        this.onRecoveryPinChanged = onRecoveryPinChanged;
        this.onLogin = onLogin;
        this.onResend = onResend;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.onDismissMatchingAccount = onDismissMatchingAccount;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onContinue = onContinue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer flags argument is ignored. EmailLoginScreen receives flags derived from the
        // constant 9 through updateChangedFlags on every call, so the flags it sees never depend
        // on the caller's.
        EmailLoginScreenComposeKt.EmailLoginScreen(this.uiState, this.onEmailChanged, this.onPinChanged, this.onRecoveryEmailChanged, this.onRecoveryPinChanged, this.onLogin, this.onResend, this.onBack, this.onConfirm, this.onDismissMatchingAccount, this.onCancel, this.onRetry, this.onContinue, composer, RecomposeScopeImplKt.updateChangedFlags(9));
        return Unit.INSTANCE;
    }
}
