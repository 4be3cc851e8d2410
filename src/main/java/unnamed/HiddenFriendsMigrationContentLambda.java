/*
 * Renders the hidden friends migration screen as a Compose lambda. The constructor used fixes
 * which: the five-argument form draws the state-driven body, and the six-argument form calls
 * migrationScreen. The body shows exactly one state, in order of priority: a loading container,
 * then a messaging container, then the migration content, with a retry dialog added on top when
 * requested. The five captured values are passed on unchanged, and p2 carries the change mask.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationUIState;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.base.compose.LoadingContainerKt;
import com.daltedex.stepup.base.compose.MessagingContainerKt;
import com.daltedex.stepup.base.compose.MessagingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HiddenFriendsMigrationContentLambda implements Function2 {
    public final int which;
    public final HiddenFriendsMigrationUIState uiState;
    public final Function2 onChoiceChanged;
    public final Function0 onAction;
    public final Function0 onCancel;
    public final Function0 onConfirm;

    /**
     * Selects case 0, the state-driven body.
     */
    public HiddenFriendsMigrationContentLambda(HiddenFriendsMigrationUIState hiddenFriendsMigrationUIState, Function2 function2, Function0 function0, Function0 function02, Function0 function03) {
        this.which = 0;
        this.uiState = hiddenFriendsMigrationUIState;
        this.onChoiceChanged = function2;
        this.onAction = function0;
        this.onCancel = function02;
        this.onConfirm = function03;
    }

    /**
     * Selects case 1 whatever variant is passed.
     */
    public HiddenFriendsMigrationContentLambda(HiddenFriendsMigrationUIState hiddenFriendsMigrationUIState, Function2 function2, Function0 function0, Function0 function02, Function0 function03, int variant) {
        this.which = 1;
        this.uiState = hiddenFriendsMigrationUIState;
        this.onChoiceChanged = function2;
        this.onAction = function0;
        this.onCancel = function02;
        this.onConfirm = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        int changed = (Integer) p2;
        switch (this.which) {
            case 0:
                Composer composer = (Composer) p1;
                // The body runs when shouldExecute approves the mask; otherwise skipToGroupEnd
                // keeps the earlier output.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    HiddenFriendsMigrationUIState hiddenFriendsMigrationUIState = this.uiState;
                    boolean isLoading = hiddenFriendsMigrationUIState.isLoading;
                    MessagingState messagingState = hiddenFriendsMigrationUIState.messagingState;
                    // isLoading wins over messagingState, so a message is not shown while loading.
                    // The content is drawn only when both are clear.
                    if (isLoading) {
                        // Each branch opens a replace group with its own key, so the composer
                        // keeps the slots of the three branches apart when the state switches.
                        composer.startReplaceGroup(-531809820);
                        LoadingContainerKt.LoadingContainer(composer, 0);
                        composer.endReplaceGroup();
                    } else if (messagingState != null) {
                        composer.startReplaceGroup(-531807699);
                        MessagingContainerKt.MessagingContainer(messagingState, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(693931670);
                        HiddenFriendsMigrationScreenKt.migrationContent(hiddenFriendsMigrationUIState, this.onChoiceChanged, this.onAction, composer, 0);
                        // The dialog is composed after migrationContent inside the same group, so
                        // it appears together with the content rather than in place of it.
                        if (hiddenFriendsMigrationUIState.showRetryDialog) {
                            composer.startReplaceGroup(694186862);
                            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                            Function0 onCancel = this.onCancel;
                            Function0 onConfirm = this.onConfirm;
                            // Cancel goes to onCancel and the retry button goes to onConfirm. The
                            // title, message and button text are read from resources through the
                            // context on each composition.
                            ComposeAlertDialogVo composeAlertDialogVo = new ComposeAlertDialogVo(null, context.getString(R.string.hidden_friends_migration_retry_dialog_title), context.getString(R.string.hidden_friends_migration_retry_dialog_message), null, onCancel, context.getString(R.string.hidden_friends_migration_retry), onConfirm, null, false, false, 1705);
                            Object onDismiss = composer.rememberedValue();
                            // The dismiss callback captures nothing, so it is created only when
                            // the remembered slot is empty and is reused by later compositions.
                            if (onDismiss == Composer.Companion.getEmpty()) {
                                onDismiss = new DialogDismissLambda(21);
                                composer.updateRememberedValue(onDismiss);
                            }
                            ComposeAlertDialogKt.ComposeAlertDialog(composeAlertDialogVo, null, null, (Function0) onDismiss, composer, 3504);
                            composer.endReplaceGroup();
                        } else {
                            // An empty group on this side keeps the group structure balanced
                            // against the dialog branch.
                            composer.startReplaceGroup(694650064);
                            composer.endReplaceGroup();
                        }
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                // Calls migrationScreen again with every stored value and with a mask from
                // updateChangedFlags(1).
                HiddenFriendsMigrationScreenKt.migrationScreen(this.uiState, this.onChoiceChanged, this.onAction, this.onCancel, this.onConfirm, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return unit;
    }
}
