/*
 * Builds the content of the delete-account feedback dialog in two nested steps, each a (Composer,
 * changed) function. Kind 0 calls ThemeKt.AppTheme, passing as content a new instance of this
 * class with kind 1 that shares the same view model and fragment. Kind 1 then places the feedback
 * screen lambda inside ThemeKt.ThemedContent. Each kind can skip its body through the composer
 * instead of composing.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogFragment;
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogFragmentViewModel;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteAccountThemeContent implements Function2 {
    public final int kind;
    public final DeleteAccountFeedbackDialogFragmentViewModel viewModel;
    public final DeleteAccountFeedbackDialogFragment fragment;

    public DeleteAccountThemeContent(DeleteAccountFeedbackDialogFragmentViewModel deleteAccountFeedbackDialogFragmentViewModel, DeleteAccountFeedbackDialogFragment deleteAccountFeedbackDialogFragment, int i) {
        this.kind = i;
        this.viewModel = deleteAccountFeedbackDialogFragmentViewModel;
        this.fragment = deleteAccountFeedbackDialogFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        // Set only in the kind 1 branch, where it records that the low two changed bits equal 2.
        boolean unchanged = false;
        DeleteAccountFeedbackDialogFragment deleteAccountFeedbackDialogFragment = this.fragment;
        DeleteAccountFeedbackDialogFragmentViewModel deleteAccountFeedbackDialogFragmentViewModel = this.viewModel;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (i) {
            case 0:
                // The body runs unless the composer declines; e.g. intValue 2 gives shouldExecute
                // the arguments false and 0.
                if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The nested kind 1 instance is wrapped by ComposableLambdaKt.c with the
                    // composer before it becomes the theme's content; the key and the trailing 48
                    // are passed as they stand.
                    ThemeKt.AppTheme(false, ComposableLambdaKt.c(-414256617, new DeleteAccountThemeContent(deleteAccountFeedbackDialogFragmentViewModel, deleteAccountFeedbackDialogFragment, 1), composer), composer, 48);
                    break;
                }
            default:
                if ((intValue & 3) == 2) {
                    unchanged = true;
                }
                // composer.r receives the low changed bit and the negation of unchanged, the same
                // inputs the kind 0 branch gives shouldExecute but in the other order.
                if (!composer.r(intValue & 1, !unchanged)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(1390468867, new com.daltedex.stepup.activities.settings.DeleteAccountFeedbackScreenLambda(deleteAccountFeedbackDialogFragmentViewModel, deleteAccountFeedbackDialogFragment), composer), composer, 6);
                    break;
                }
        }
        return unit;
    }
}
