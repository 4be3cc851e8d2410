/*
 * Replays one of eleven composable calls, chosen by mode, from five generic slots: first, second,
 * third, last and changed. Each typed constructor fixes the mode and puts its arguments into the
 * slots that the matching branch of invoke reads back. The two generic constructors instead take
 * the mode from the caller. Every slot's runtime type must match the cast used by that mode's
 * branch, otherwise invoke throws ClassCastException. For each mode, invoke passes the slots to
 * the target in a fixed order and supplies the received composer plus the adjusted changed flags.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.material3.AlertDialogKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;

import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivityKt;
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsUIState;
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackDialogComposeKt;
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackUiState;
import com.daltedex.stepup.activities.ui.chat.AttachmentPreviewComposeKt;
import com.daltedex.stepup.activities.ui.chat.ChatBoxReplyPreviewComposeKt;
import com.daltedex.stepup.activities.ui.chat.ReactionDetailsBottomSheetKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.fragments.chatuimodel.ChatReplyInfoVo;
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailVo;
import com.daltedex.stepup.recap.sharing.SharingStockPhotoPickerDialogComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    public final Object last;
    public final Object first;
    public final Object third;
    public final int changed;
    public final Object second;
    // Selects which composable the captured arguments are passed to
    public final int mode;

    /**
     * Generic constructor that stores content in last. It suits the branches that read last as a
     * composable or function: 0, 7 and 8. The caller must pass a mode whose casts fit the types
     * actually supplied.
     */
    public ComposeScreenLambda(Object first, Object second, Object third, Function2 content, int changed, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.last = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Object first = this.first;
        int changed = this.changed;
        Object last = this.last;
        Object second = this.second;
        Object third = this.third;
        switch (this.mode) {
            case 0:
                Composer dialogComposer = (Composer) composerArg;
                // In every branch except 4, the lowest bit of the stored flags is set before
                // updateChangedFlags is applied. For example, a changed of 6 is sent as
                // updateChangedFlags(7).
                AlertDialogKt.d((Function0) first, (Modifier) second, (DialogProperties) third, (ComposableLambdaImpl) last, dialogComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
                Composer previewComposer = (Composer) composerArg;
                AttachmentPreviewComposeKt.AttachmentImage((Bitmap) first, (byte[]) third, (ContentScale) last, (Modifier) second, previewComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 2:
                Composer tooltipComposer = (Composer) composerArg;
                BasicTooltipKt.a((PopupPositionProvider) first, (ComposableLambdaImpl) last, (TooltipState) second, (ComposableLambdaImpl) third, tooltipComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 3:
                Composer replyComposer = (Composer) composerArg;
                ChatBoxReplyPreviewComposeKt.ChatBoxReplyPreview((ChatReplyInfoVo) third, (Function0) first, (Modifier) second, (Function1) last, replyComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 4:
                Composer lambdaComposer = (Composer) composerArg;
                ((ComposableLambdaImpl) last).g(first, second, third, lambdaComposer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
                break;
            case 5:
                Composer alertComposer = (Composer) composerArg;
                ComposeAlertDialogKt.ComposeAlertDialog((ComposeAlertDialogVo) second, (NavHostController) third, (Activity) last, (Function0) first, alertComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 6:
                Composer feedbackComposer = (Composer) composerArg;
                DeleteAccountFeedbackDialogComposeKt.DeleteAccountFeedbackDialog((DeleteAccountFeedbackUiState) second, (Function1) third, (Function0) first, (Function0) last, feedbackComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 7:
                Composer themeComposer = (Composer) composerArg;
                MaterialThemeKt.a((Colors) first, (Typography) second, (Shapes) third, (ComposableLambdaImpl) last, themeComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 8:
                Composer settingsComposer = (Composer) composerArg;
                NotificationSettingsActivityKt.SuccessContent((NotificationSettingsUIState.Success) first, (Function1) second, (Function1) third, (Function2) last, settingsComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 9:
                Composer reactionsComposer = (Composer) composerArg;
                ReactionDetailsBottomSheetKt.ReactionDetailsBottomSheet((ReactionDetailVo) second, (String) third, (Function0) first, (Function0) last, reactionsComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            // Handles every mode not matched above, including 10, which is set by the
            // SharingUiState constructor. An out-of-range mode from a generic constructor
            // therefore also lands here and needs the sharing-dialog types in its slots.
            default:
                Composer sharingComposer = (Composer) composerArg;
                SharingStockPhotoPickerDialogComposeKt.SharingStockPhotoPickerDialog((SharingUiState) second, (Function0) first, (Function1) third, (Function0) last, sharingComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes mode 1. The arguments are placed so that invoke hands AttachmentImage the bitmap, the
     * bytes, the content scale and the modifier in that order, even though they are stored in the
     * slots first, third, last and second.
     */
    public ComposeScreenLambda(Bitmap bitmap, byte[] bytes, ContentScale contentScale, Modifier modifier, int changed) {
        this.mode = 1;
        this.first = bitmap;
        this.third = bytes;
        this.last = contentScale;
        this.second = modifier;
        this.changed = changed;
    }

    /**
     * Fixes mode 4. The lambda goes into last, and the three values keep their order so that g
     * receives them unchanged.
     */
    public ComposeScreenLambda(ComposableLambdaImpl composableLambdaImpl, Object first, Object second, Object third, int changed) {
        this.mode = 4;
        this.last = composableLambdaImpl;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes mode 2. The two lambdas are stored apart, tooltip in last and content in third, and
     * invoke hands them to BasicTooltipKt.a in separate positions.
     */
    public ComposeScreenLambda(PopupPositionProvider popupPositionProvider, ComposableLambdaImpl tooltip, TooltipState tooltipState, ComposableLambdaImpl content, int changed) {
        this.mode = 2;
        this.first = popupPositionProvider;
        this.last = tooltip;
        this.second = tooltipState;
        this.third = content;
        this.changed = changed;
    }

    /**
     * Fixes mode 5. onDismiss is stored in first because branch 5 passes first as the final
     * function argument.
     */
    public ComposeScreenLambda(ComposeAlertDialogVo composeAlertDialogVo, NavHostController navHostController, Activity activity, Function0 onDismiss, int changed) {
        this.mode = 5;
        this.second = composeAlertDialogVo;
        this.third = navHostController;
        this.last = activity;
        this.first = onDismiss;
        this.changed = changed;
    }

    /**
     * Fixes mode 3. The reply value goes into third, which branch 3 passes as the first argument
     * of ChatBoxReplyPreview.
     */
    public ComposeScreenLambda(ChatReplyInfoVo chatReplyInfoVo, Function0 function0, Modifier modifier, Function1 function1, int changed) {
        this.mode = 3;
        this.third = chatReplyInfoVo;
        this.first = function0;
        this.second = modifier;
        this.last = function1;
        this.changed = changed;
    }

    /**
     * Fixes mode 10, which invoke serves through its default branch.
     */
    public ComposeScreenLambda(SharingUiState sharingUiState, Function0 function0, Function1 function1, Function0 onDismiss, int changed) {
        this.mode = 10;
        this.second = sharingUiState;
        this.first = function0;
        this.third = function1;
        this.last = onDismiss;
        this.changed = changed;
    }

    /**
     * Generic constructor for the branches that take a state value, a third value and two
     * Function0 callbacks, such as 6 and 9. The first callback goes into first and onDismiss into
     * last.
     */
    public ComposeScreenLambda(Object second, Object third, Function0 function0, Function0 onDismiss, int changed, int mode) {
        this.mode = mode;
        this.second = second;
        this.third = third;
        this.first = function0;
        this.last = onDismiss;
        this.changed = changed;
    }
}
