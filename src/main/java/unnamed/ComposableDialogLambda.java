/*
 * Stores the arguments of one of two screen-level composable calls and replays that call when
 * Compose invokes it with a Composer and change flags. Kind 0 re-runs MatchingAccountsPromptDialog
 * with a title, message, option list and three callbacks. Kind 1 re-runs PaywallScreen with the
 * subscription state and five callbacks. The fields are shared between the two kinds and hold
 * different types for each, so every branch casts them back in the same slots its constructor
 * filled.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.emailauth.MatchingAccountsPromptDialogComposeKt;
import com.daltedex.stepup.fragments.composables.PaywallComposableKt;
import com.daltedex.stepup.fragments.subscription.SubscriptionUiState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the dialog and 1 for the paywall. The switch sends any
     * value other than 0 to the paywall branch.
     */
    public final int kind;
    /**
     * Holds the String title for kind 0 and the SubscriptionUiState for kind 1.
     */
    public final Object stateOrTitle;
    public final Function1 onDismiss;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    /**
     * Holds the String message for kind 0 and the restore-purchases callback for kind 1.
     */
    public final Object messageOrAction;
    /**
     * Holds the ArrayList of options for kind 0 and the track-click callback for kind 1.
     */
    public final Object optionsOrAction;

    // kind 1 — PaywallScreen
    public ComposableDialogLambda(SubscriptionUiState uiState, Function1 onDismiss,
            Function0 onToggleTier, Function0 onPurchase, Function0 onRestorePurchases,
            Function0 onTrackClick, int i) {
        this.kind = 1;
        this.stateOrTitle = uiState;
        this.onDismiss = onDismiss;
        // In the paywall kind, primaryAction and secondaryAction carry the toggle-tier and
        // purchase callbacks, in that order.
        this.primaryAction = onToggleTier;
        this.secondaryAction = onPurchase;
        this.messageOrAction = onRestorePurchases;
        this.optionsOrAction = onTrackClick;
    }

    // kind 0
    public ComposableDialogLambda(String title, String message, ArrayList options,
            Function0 onSelect, Function1 onDismiss, Function0 onLater, int i) {
        this.kind = 0;
        this.stateOrTitle = title;
        this.messageOrAction = message;
        this.optionsOrAction = options;
        this.primaryAction = onSelect;
        this.onDismiss = onDismiss;
        this.secondaryAction = onLater;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                String title = (String) stateOrTitle;
                String message = (String) messageOrAction;
                ArrayList options = (ArrayList) optionsOrAction;
                // p2 carries the caller's change flags. It is unboxed here, but its value is not
                // passed on.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The changed flags are built from the constant 1 alone, so every replay passes
                // the same flags whatever p2 held.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                MatchingAccountsPromptDialogComposeKt.MatchingAccountsPromptDialog(title, message, options, primaryAction, onDismiss, secondaryAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                SubscriptionUiState uiState = (SubscriptionUiState) stateOrTitle;
                Function0 onRestorePurchases = (Function0) messageOrAction;
                Function0 onTrackClick = (Function0) optionsOrAction;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // The argument order must match the constructor's slot assignment, or the
                // callbacks reach the wrong parameters.
                PaywallComposableKt.PaywallScreen(uiState, onDismiss, primaryAction, secondaryAction, onRestorePurchases, onTrackClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
