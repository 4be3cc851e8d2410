/*
 * Supplies the Compose content of SharingUpdatesActivity as a chain of nested lambdas picked by
 * the index given at construction. Index 0 wraps index 1 in AppTheme, and index 1 wraps index 2 in
 * ThemedContent. Index 2, like any other unlisted value, collects the sharing view model's UI
 * state and renders SharingUpdatesScreen. Nearly every screen callback is a small activity-bound
 * object kept in the composer's remembered slots across passes. When the same UI state carries an
 * alert dialog, that dialog is shown in forced dark mode beneath the screen.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.base.compose.ForcedDarkModeKt;
import com.daltedex.stepup.recap.sharing.SharingActivityCallback;
import com.daltedex.stepup.recap.sharing.SharingCanvasCapture;
import com.daltedex.stepup.recap.sharing.SharingUiState;
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity;
import com.daltedex.stepup.recap.sharing.SharingUpdatesScreenComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharingUpdatesContentLambda implements Function2 {
    /**
     * Final and fixed per instance; the nested lambdas are new objects with the next index rather
     * than this one changed.
     */
    public final int caseIndex;
    public final SharingUpdatesActivity activity;

    public SharingUpdatesContentLambda(SharingUpdatesActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        // Every branch works on the activity captured at construction, and the nested lambdas pass
        // it on unchanged.
        SharingUpdatesActivity sharingUpdatesActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0 -> {
                Composer composer = (Composer) obj;
                // The arguments given to composer.r are the low bit of the incoming int and
                // whether its low two bits differ from 2, e.g. 2 gives (0, false); a false result
                // skips the body through skipToGroupEnd.
                if (composer.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    // The theme call is given index 1 as its content, so each level here only
                    // nests the next index.
                    ThemeKt.AppTheme(false, ComposableLambdaKt.c(-685920134, new SharingUpdatesContentLambda(sharingUpdatesActivity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1 -> {
                Composer composer2 = (Composer) obj;
                // Same check as the index-0 branch; the body only wraps index 2 in ThemedContent.
                if (composer2.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(724239718, new SharingUpdatesContentLambda(sharingUpdatesActivity, 2), composer2), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            // Reached for index 2 and every value other than 0 and 1.
            default -> {
                Composer composer3 = (Composer) obj;
                if (composer3.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    // The whole sharingUiState value is passed to the screen, while goalStepValue
                    // from the same state is passed again as a separate int.
                    State state = SnapshotStateKt.b(sharingUpdatesActivity.getSharingViewModel().uiState, composer3);
                    SharingUiState sharingUiState = (SharingUiState) state.getValue();
                    int goalStepValue = ((SharingUiState) state.getValue()).goalStepValue;
                    // canvasCapture is read from the activity on each pass and passed on without
                    // being remembered.
                    SharingCanvasCapture canvasCapture = sharingUpdatesActivity.canvasCapture;
                    // Each activity-bound callback below is rebuilt only when changed is true for
                    // the activity or the stored value equals Composer.Companion.getEmpty(); otherwise it
                    // is reused.
                    boolean changed = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached = composer3.rememberedValue();
                    if (changed || cached == Composer.Companion.getEmpty()) {
                        // SharingActivityCallback takes only the activity and no index, unlike the
                        // other callbacks here.
                        cached = new SharingActivityCallback(sharingUpdatesActivity);
                        composer3.updateRememberedValue(cached);
                    }
                    Function0 activityCallback = (Function0) cached;
                    boolean changed2 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached2 = composer3.rememberedValue();
                    if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                        // SharingActionsLambda indices 2 to 9 go in ascending order into the
                        // Function0 arguments from the 5th to the 15th, with Function1 callbacks
                        // placed at the 6th, 12th and 14th positions.
                        cached2 = new SharingActionsLambda(sharingUpdatesActivity, 2);
                        composer3.updateRememberedValue(cached2);
                    }
                    Function0 sharingAction2 = (Function0) cached2;
                    boolean changed3 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached3 = composer3.rememberedValue();
                    if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                        // SharingUpdatesCallback instances are the Function1 callbacks, built with
                        // indices 1, 2, 3 and 0 in call order.
                        cached3 = new SharingUpdatesCallback(sharingUpdatesActivity, 1);
                        composer3.updateRememberedValue(cached3);
                    }
                    Function1 sharingCallback1 = (Function1) cached3;
                    boolean changed4 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached4 = composer3.rememberedValue();
                    if (changed4 || cached4 == Composer.Companion.getEmpty()) {
                        cached4 = new SharingActionsLambda(sharingUpdatesActivity, 3);
                        composer3.updateRememberedValue(cached4);
                    }
                    Function0 sharingAction3 = (Function0) cached4;
                    boolean changed5 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached5 = composer3.rememberedValue();
                    if (changed5 || cached5 == Composer.Companion.getEmpty()) {
                        cached5 = new SharingActionsLambda(sharingUpdatesActivity, 4);
                        composer3.updateRememberedValue(cached5);
                    }
                    Function0 sharingAction4 = (Function0) cached5;
                    boolean changed6 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached6 = composer3.rememberedValue();
                    if (changed6 || cached6 == Composer.Companion.getEmpty()) {
                        cached6 = new SharingActionsLambda(sharingUpdatesActivity, 5);
                        composer3.updateRememberedValue(cached6);
                    }
                    Function0 sharingAction5 = (Function0) cached6;
                    boolean changed7 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached7 = composer3.rememberedValue();
                    if (changed7 || cached7 == Composer.Companion.getEmpty()) {
                        cached7 = new SharingActionsLambda(sharingUpdatesActivity, 6);
                        composer3.updateRememberedValue(cached7);
                    }
                    Function0 sharingAction6 = (Function0) cached7;
                    boolean changed8 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached8 = composer3.rememberedValue();
                    if (changed8 || cached8 == Composer.Companion.getEmpty()) {
                        cached8 = new SharingActionsLambda(sharingUpdatesActivity, 7);
                        composer3.updateRememberedValue(cached8);
                    }
                    Function0 sharingAction7 = (Function0) cached8;
                    boolean changed9 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached9 = composer3.rememberedValue();
                    if (changed9 || cached9 == Composer.Companion.getEmpty()) {
                        cached9 = new SharingUpdatesCallback(sharingUpdatesActivity, 2);
                        composer3.updateRememberedValue(cached9);
                    }
                    Function1 sharingCallback2 = (Function1) cached9;
                    boolean changed10 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached10 = composer3.rememberedValue();
                    if (changed10 || cached10 == Composer.Companion.getEmpty()) {
                        cached10 = new SharingActionsLambda(sharingUpdatesActivity, 8);
                        composer3.updateRememberedValue(cached10);
                    }
                    Function0 sharingAction8 = (Function0) cached10;
                    boolean changed11 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached11 = composer3.rememberedValue();
                    if (changed11 || cached11 == Composer.Companion.getEmpty()) {
                        cached11 = new SharingUpdatesCallback(sharingUpdatesActivity, 3);
                        composer3.updateRememberedValue(cached11);
                    }
                    Function1 sharingCallback3 = (Function1) cached11;
                    boolean changed12 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached12 = composer3.rememberedValue();
                    if (changed12 || cached12 == Composer.Companion.getEmpty()) {
                        cached12 = new SharingActionsLambda(sharingUpdatesActivity, 9);
                        composer3.updateRememberedValue(cached12);
                    }
                    Function0 sharingAction9 = (Function0) cached12;
                    boolean changed13 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached13 = composer3.rememberedValue();
                    if (changed13 || cached13 == Composer.Companion.getEmpty()) {
                        // Index 0 of SharingUpdatesCallback is built last of the four but goes
                        // into the sixteenth argument of the screen call.
                        cached13 = new SharingUpdatesCallback(sharingUpdatesActivity, 0);
                        composer3.updateRememberedValue(cached13);
                    }
                    Function1 sharingCallback0 = (Function1) cached13;
                    // These three take no activity, so they are built only when the stored value
                    // equals Composer.Companion.getEmpty() and are reused on every later pass.
                    Object cached14 = composer3.rememberedValue();
                    if (cached14 == Composer.Companion.getEmpty()) {
                        // LambdaDispatch index 8 is the only Function2 among the screen's
                        // callbacks.
                        cached14 = new LambdaDispatch(8);
                        composer3.updateRememberedValue(cached14);
                    }
                    Function2 dispatch8 = (Function2) cached14;
                    Object cached15 = composer3.rememberedValue();
                    if (cached15 == Composer.Companion.getEmpty()) {
                        // LambdaDispatcher indices 4 and 5 are both Function1 and sit at arguments
                        // 18 and 19, so swapping them would still compile.
                        cached15 = new LambdaDispatcher(4);
                        composer3.updateRememberedValue(cached15);
                    }
                    Function1 dispatcher4 = (Function1) cached15;
                    Object cached16 = composer3.rememberedValue();
                    if (cached16 == Composer.Companion.getEmpty()) {
                        cached16 = new LambdaDispatcher(5);
                        composer3.updateRememberedValue(cached16);
                    }
                    Function1 dispatcher5 = (Function1) cached16;
                    boolean changed14 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached17 = composer3.rememberedValue();
                    if (changed14 || cached17 == Composer.Companion.getEmpty()) {
                        // SharingActionsLambda indices 0 and 1 are built last and fill the final
                        // two callback arguments, after the dispatchers.
                        cached17 = new SharingActionsLambda(sharingUpdatesActivity, 0);
                        composer3.updateRememberedValue(cached17);
                    }
                    Function0 sharingAction0 = (Function0) cached17;
                    boolean changed15 = composer3.changedInstance(sharingUpdatesActivity);
                    Object cached18 = composer3.rememberedValue();
                    if (changed15 || cached18 == Composer.Companion.getEmpty()) {
                        cached18 = new SharingActionsLambda(sharingUpdatesActivity, 1);
                        composer3.updateRememberedValue(cached18);
                    }
                    // Arguments are positional and many share the Function0 or Function1 type, so
                    // reordering them still compiles but binds actions to the wrong slots.
                    SharingUpdatesScreenComposeKt.SharingUpdatesScreen(sharingUiState, goalStepValue, canvasCapture, activityCallback, sharingAction2, sharingCallback1, sharingAction3, sharingAction4, sharingAction5, sharingAction6, sharingAction7, sharingCallback2, sharingAction8, sharingCallback3, sharingAction9, sharingCallback0, dispatch8, dispatcher4, dispatcher5, sharingAction0, (Function0) cached18, composer3, 520, 114819072, 2097152);
                    ComposeAlertDialogVo composeAlertDialogVo = ((SharingUiState) state.getValue()).composeAlertDialogVo;
                    // The two branches open replace groups under different keys, keeping the empty
                    // case and the dialog case apart in the slot table.
                    if (composeAlertDialogVo == null) {
                        // Nothing is drawn when the UI state has no dialog, but the empty group is
                        // still opened and closed.
                        composer3.startReplaceGroup(-2087914053);
                        composer3.endReplaceGroup();
                    } else {
                        composer3.startReplaceGroup(-2087914052);
                        // The content here is a fresh ComposeDispatchLambda on every pass through
                        // this branch, not a remembered value; it captures the dialog value, index
                        // 12 and the activity, and is rendered inside ForcedDarkMode.
                        ForcedDarkModeKt.ForcedDarkMode(ComposableLambdaKt.c(482578825, new ComposeDispatchLambda(composeAlertDialogVo, 12, sharingUpdatesActivity), composer3), composer3, 6);
                        composer3.endReplaceGroup();
                    }
                } else {
                    // Reached when composer.r returns false; neither the screen nor the dialog
                    // code runs on this pass.
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
