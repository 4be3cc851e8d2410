/*
 * Maps a variant number to one PaywallDialogFragment action and exposes it as a no-argument
 * callback that returns Unit. Variant 0 calls m(false, false). Variants 1 and 2 open a link whose
 * text is read from a string resource at call time. Variant 3 asks AppModule's in-app purchase
 * contract to restore purchases, and the default rewrites the view model's uiState. Variants 1 and
 * 2 need the fragment to be attached, since requireActivity throws IllegalStateException
 * otherwise.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment;
import com.daltedex.stepup.fragments.subscription.SubscriptionUiState;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PaywallDialogAction implements Function0 {
    public final int variant;
    public final PaywallDialogFragment fragment;

    public PaywallDialogAction(PaywallDialogFragment paywallDialogFragment, int i) {
        this.variant = i;
        this.fragment = paywallDialogFragment;
    }

    @Override
    public final Object invoke() {
        Object value;
        int kind = this.variant;
        Unit unit = Unit.INSTANCE;
        PaywallDialogFragment paywallDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                paywallDialogFragment.m(false, false);
                return unit;
            case 1:
                FragmentActivity activity = paywallDialogFragment.requireActivity();
                String string = paywallDialogFragment.getString(R.string.google_play_unsubscribe);
                ContextExtensionsKt.openLink(activity, string);
                return unit;
            case 2:
                FragmentActivity activity2 = paywallDialogFragment.requireActivity();
                String string2 = paywallDialogFragment.getString(R.string.resubscribe_fail_message);
                ContextExtensionsKt.openLink(activity2, string2);
                return unit;
            case 3:
                // Only getViewModel is called here; its return value is discarded, and the restore
                // goes through the app-wide contract instead.
                paywallDialogFragment.getViewModel();
                StepUpApplication stepUpApplication = AppModule.application;
                AppModule.getIapPlatformContract().restorePurchases();
                return unit;
            default:
                MutableStateFlow uiStateFlow = paywallDialogFragment.getViewModel().uiState;
                do {
                    value = uiStateFlow.getValue();
                } while (!uiStateFlow.h(value, SubscriptionUiState.copy$default((SubscriptionUiState) value, null, null, 223)));
                return unit;
        }
    }
}
