package com.daltedex.stepup.activities.chat.group;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import com.daltedex.stepup.base.adapters.ui.AppScaffoldKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.GroupChatActionsRowContentKt;
import unnamed.GroupChatBackAction;
import unnamed.GroupChatNavLambda;
import unnamed.KmsAndConsentHandler;
import unnamed.MutableStateAction2;

/**
 * One class serves two lambdas chosen by variant. Variant 0 is the screen's composable body; any
 * other value handles a reaction on a message.
 */
public final class GroupChatScreenContent implements Function2 {
    public final int variant;
    public final GroupChatActivity activity;

    public GroupChatScreenContent(GroupChatActivity groupChatActivity, int i) {
        this.variant = i;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // The whole screen is built only when this check passes. Otherwise only the
                    // call in the else branch runs.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 0);
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                        GroupChatActivity activity = this.activity;
                        State uiState = SnapshotStateKt.collectAsState(activity.getViewModel().getUiState(), null, composer, 0, 1);
                        State inputState = SnapshotStateKt.collectAsState(activity.getViewModel().getInputState(), null, composer, 0, 1);
                        State attachmentState = SnapshotStateKt.collectAsState(activity.getViewModel().getAttachmentState(), null, composer, 0, 1);
                        State sendingState = SnapshotStateKt.collectAsState(activity.getViewModel().getLoading(), null, composer, 0, 1);
                        // The dialog holder is created once, on the first pass, and reused
                        // afterwards. Its initial null value means no dialog is shown.
                        Object remembered = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (remembered == empty) {
                            remembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                            composer.updateRememberedValue(remembered);
                        }
                        MutableState alertDialogState = (MutableState) remembered;
                        // The non-short-circuit | makes every check run on every pass, so the
                        // sequence of calls stays the same whichever value changed.
                        // The navigation effect restarts only when the nav controller changes.
                        NavControllerEffectKt.NavControllerEffect(activity, navController, composer, 0);
                        // The command effect is handed alertDialogState, so dialogs raised by
                        // commands are the ones rendered below.
                        CommandCollectorEffectKt.CommandCollectorEffect(activity, context, navController, alertDialogState, composer, 0);
                        ComposeAlertDialogVo alertDialog = (ComposeAlertDialogVo) alertDialogState.getValue();
                        // A null value renders no dialog. Each branch is wrapped with its own key,
                        // so the two shapes stay apart.
                        if (alertDialog == null) {
                            composer.startReplaceGroup(-981900593);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-981900592);
                            Object dismiss = composer.rememberedValue();
                            if (dismiss == empty) {
                                // The dismiss action is created on the first pass that shows a
                                // dialog and is reused afterwards. It holds alertDialogState.
                                dismiss = new MutableStateAction2(alertDialogState, 15);
                                composer.updateRememberedValue(dismiss);
                            }
                            ComposeAlertDialogKt.ComposeAlertDialog(alertDialog, navController, activity, (Function0) dismiss, composer, 3072);
                            composer.endReplaceGroup();
                        }
                        // The title follows the current screen route; the chat route shows the group name
                        GroupChatScreenRoute route = ((GroupChatActivityUIState) uiState.getValue()).getCurrentScreen();
                        String title;
                        if (route instanceof GroupChatScreenRoute.SettingsRoute) {
                            composer.startReplaceGroup(-1417132658);
                            title = StringResources_androidKt.stringResource(2131886636, composer, 0);
                            composer.endReplaceGroup();
                        } else if (route instanceof GroupChatScreenRoute.BannedPeopleRoute) {
                            composer.startReplaceGroup(-1417129289);
                            title = StringResources_androidKt.stringResource(2131886188, composer, 0);
                            composer.endReplaceGroup();
                        } else if (route instanceof GroupChatScreenRoute.CustomDateRangeRoute) {
                            composer.startReplaceGroup(-1417125551);
                            title = StringResources_androidKt.stringResource(2131886360, composer, 0);
                            composer.endReplaceGroup();
                        } else if (route instanceof GroupChatScreenRoute.SetGroupGoalRoute) {
                            composer.startReplaceGroup(-1417122091);
                            title = StringResources_androidKt.stringResource(2131886596, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            // Any route type not listed here throws. Adding a GroupChatScreenRoute
                            // subtype therefore needs its own title branch.
                            if (!(route instanceof GroupChatScreenRoute.ChatRoute)) {
                                composer.startReplaceGroup(-1417135077);
                                composer.endReplaceGroup();
                                KmsAndConsentHandler.throwNoWhenBranchMatched();
                                return null;
                            }
                            composer.startReplaceGroup(-1417118448);
                            composer.endReplaceGroup();
                            // The chat route takes its title from the input state. Because the
                            // rename path writes the new name there before the server call, the
                            // title changes at once.
                            title = ((GroupChatInputState) inputState.getValue()).getGroupName();
                        }
                        long color = ColorResources_androidKt.colorResource(2131099889, composer, 0);
                        // The back action is rebuilt when uiState, the activity or the nav
                        // controller changes, so it never works from a stale route.
                        boolean backChanged = composer.changed(uiState) | composer.changedInstance(activity) | composer.changedInstance(navController);
                        Object onBack = composer.rememberedValue();
                        if (backChanged || onBack == empty) {
                            onBack = new GroupChatBackAction(activity, navController, uiState);
                            composer.updateRememberedValue(onBack);
                        }
                        // Both content lambdas capture the state holders read above, so they see
                        // the same values as the title and back action.
                        AppScaffoldKt.AppScaffold(title, (Function0) onBack, false, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-163516983, true, (Function3<RowScope, Composer, Integer, Unit>) (row, rowComposer, rowChanged) -> {
                                    GroupChatActionsRowContentKt.GroupChatActionsRowContent(row, activity, navController, uiState, inputState, rowComposer, 0);
                                    return Unit.INSTANCE;
                                }, composer, 54), null,
                                color,
                                ComposableLambdaKt.rememberComposableLambda(1453247076, true,
                                new GroupChatNavLambda(navController, activity, uiState, inputState, attachmentState, sendingState, context), composer, 54), composer,
                                806879232, 188);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Reaction handler. Both arguments go through getClass(), which throws on
                    // null, before any request starts.
                    ChatMessageVo chatMessageVo = (ChatMessageVo) first;
                    String reaction = (String) second;
                    chatMessageVo.getClass();
                    reaction.getClass();
                    GroupChatActivityViewModel viewModel = this.activity.getViewModel();
                    // The message and the reaction are passed to both continuations.
                    CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel), GroupChatActivityViewModelReactToMessageKt.reactToMessageBlock(viewModel, chatMessageVo, reaction), GroupChatActivityViewModelReactToMessageFailureKt.reactToMessageFailureBlock(viewModel, chatMessageVo, reaction));
                    return unit;
                }
        }
    }
}
