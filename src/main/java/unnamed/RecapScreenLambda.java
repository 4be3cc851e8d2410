/*
 * Serves as both the Compose content and an analytics callback for RecapActivity, with the
 * behaviour picked by the index given at construction. Index 0 wraps index 2 in AppTheme, and
 * index 2 wraps index 3 in ThemedContent. Index 3, like any other unlisted value, collects the
 * view model's UI state and draws RecapScreen plus an optional alert dialog. Index 1 is not
 * composable: it takes a page type and a summary and logs a RecapCardView event, and the index-3
 * content hands a remembered instance of it to RecapScreen. The argument types invoke expects
 * therefore depend on the index, and a mismatch fails with ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.recap.models.RecapPageType;
import com.daltedex.stepup.recap.models.RecapPeriod;
import com.daltedex.stepup.recap.models.RecapSummary;
import com.daltedex.stepup.recap.ui.RecapActivity;
import com.daltedex.stepup.recap.ui.RecapScreenKt;
import com.daltedex.stepup.recap.viewmodel.RecapUiState;
import com.daltedex.stepup.recap.viewmodel.RecapViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RecapScreenLambda implements Function2 {
    /**
     * Final, so each behaviour needs its own instance, as the nested new
     * RecapScreenLambda(recapActivity, n) calls show.
     */
    public final int caseIndex;
    public final RecapActivity activity;

    public RecapScreenLambda(RecapActivity activity, int i) {
        this.caseIndex = i;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int i = this.caseIndex;
        RecapActivity recapActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 1 -> {
                RecapPageType recapPageType = (RecapPageType) obj;
                RecapSummary summary = (RecapSummary) obj2;
                int defaultIndex = RecapActivity.DEFAULT_INDEX;
                // A null summary skips logging entirely; recapPageType is dereferenced only inside
                // this branch.
                if (summary != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Source", recapPageType.getAnalyticsName());
                    // Any period that is not RecapPeriod.Monthly is reported as Year: a monthly
                    // summary gives Type=Month and every other kind gives Type=Year.
                    bundle.putString("Type", summary.period instanceof RecapPeriod.Monthly ? "Month" : "Year");
                    // Metadata is added only for the PERSONALITY page, carrying the badge key
                    // derived from the summary's personality title.
                    if (recapPageType == RecapPageType.PERSONALITY) {
                        bundle.putString("Metadata", RecapViewModel.Companion.toBadgeKey(summary.personalityTitle));
                    }
                    // The event goes through FirebaseAnalyticsHelper for this activity under the
                    // name RecapCardView with the bundle built above.
                    FirebaseAnalyticsHelper.getInstance(recapActivity).logEvent("RecapCardView", bundle);
                }
                return unit;
            }
            case 0 -> {
                Composer composer = (Composer) obj;
                // The arguments given to composer.r are the low bit of the incoming int and
                // whether its low two bits differ from 2; for example 2 gives (0, false) and 3
                // gives (1, true). When r returns false the body is skipped through
                // skipToGroupEnd.
                if (composer.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    ThemeKt.AppTheme(false, ComposableLambdaKt.c(-1490572846, new RecapScreenLambda(recapActivity, 2), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Matches index 3 and any other value not listed; Java still matches case 2 by value
            // even though its label comes after default.
            default -> {
                Composer composer2 = (Composer) obj;
                if (composer2.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    // Summary, pages and the current page index all come from the one collected UI
                    // state, while isSharing comes from a separate mutable state held on the
                    // activity.
                    State state = SnapshotStateKt.b(recapActivity.getViewModel().uiState, composer2);
                    RecapSummary summary2 = ((RecapUiState) state.getValue()).summary;
                    List pages = ((RecapUiState) state.getValue()).pages;
                    int currentPageIndex = ((RecapUiState) state.getValue()).currentPageIndex;
                    boolean isSharing = ((Boolean) ((SnapshotMutableStateImpl) recapActivity.isSharing).getValue()).booleanValue();
                    // Each callback below is rebuilt only when changed is true for the activity or
                    // the stored value equals Composer.Companion.getEmpty(). RecapActionCallback indexes 0
                    // to 5 fill the six action slots of RecapScreen in order.
                    boolean changed = composer2.changedInstance(recapActivity);
                    Object cached = composer2.rememberedValue();
                    if (changed || cached == Composer.Companion.getEmpty()) {
                        cached = new RecapActionCallback(recapActivity, 0);
                        composer2.updateRememberedValue(cached);
                    }
                    Function0 recapAction0 = (Function0) cached;
                    boolean changed2 = composer2.changedInstance(recapActivity);
                    Object cached2 = composer2.rememberedValue();
                    if (changed2 || cached2 == Composer.Companion.getEmpty()) {
                        cached2 = new RecapActionCallback(recapActivity, 1);
                        composer2.updateRememberedValue(cached2);
                    }
                    Function0 recapAction1 = (Function0) cached2;
                    boolean changed3 = composer2.changedInstance(recapActivity);
                    Object cached3 = composer2.rememberedValue();
                    if (changed3 || cached3 == Composer.Companion.getEmpty()) {
                        cached3 = new RecapActionCallback(recapActivity, 2);
                        composer2.updateRememberedValue(cached3);
                    }
                    Function0 recapAction2 = (Function0) cached3;
                    boolean changed4 = composer2.changedInstance(recapActivity);
                    Object cached4 = composer2.rememberedValue();
                    if (changed4 || cached4 == Composer.Companion.getEmpty()) {
                        cached4 = new RecapActionCallback(recapActivity, 3);
                        composer2.updateRememberedValue(cached4);
                    }
                    Function0 recapAction3 = (Function0) cached4;
                    boolean changed5 = composer2.changedInstance(recapActivity);
                    Object cached5 = composer2.rememberedValue();
                    if (changed5 || cached5 == Composer.Companion.getEmpty()) {
                        cached5 = new RecapActionCallback(recapActivity, 4);
                        composer2.updateRememberedValue(cached5);
                    }
                    Function0 recapAction4 = (Function0) cached5;
                    boolean changed6 = composer2.changedInstance(recapActivity);
                    Object cached6 = composer2.rememberedValue();
                    if (changed6 || cached6 == Composer.Companion.getEmpty()) {
                        cached6 = new RecapActionCallback(recapActivity, 5);
                        composer2.updateRememberedValue(cached6);
                    }
                    Function0 recapAction5 = (Function0) cached6;
                    boolean changed7 = composer2.changedInstance(recapActivity);
                    Object cached7 = composer2.rememberedValue();
                    if (changed7 || cached7 == Composer.Companion.getEmpty()) {
                        // Index 2 of CursorOrCalendarContent fills RecapScreen's Function4 content
                        // slot, passed just after the six actions.
                        cached7 = new CursorOrCalendarContent(recapActivity, 2);
                        composer2.updateRememberedValue(cached7);
                    }
                    Function4 calendarContent = (Function4) cached7;
                    boolean changed8 = composer2.changedInstance(recapActivity);
                    Object cached8 = composer2.rememberedValue();
                    if (changed8 || cached8 == Composer.Companion.getEmpty()) {
                        // The analytics logger is this class at index 1, so RecapScreen reports
                        // card views through the first branch of invoke.
                        cached8 = new RecapScreenLambda(recapActivity, 1);
                        composer2.updateRememberedValue(cached8);
                    }
                    // Arguments are positional and the six Function0 actions share one type, so
                    // swapping two of them still compiles but wires the wrong action to a slot.
                    RecapScreenKt.RecapScreen(summary2, pages, currentPageIndex, recapAction0, recapAction1, recapAction2, recapAction3, recapAction4, recapAction5, calendarContent, (Function2) cached8, isSharing, composer2, 8);
                    ComposeAlertDialogVo composeAlertDialogVo = ((RecapUiState) state.getValue()).composeAlertDialogVo;
                    // The empty branch and the dialog branch open replace groups under different
                    // keys, keeping the two branches' remembered values apart.
                    if (composeAlertDialogVo == null) {
                        composer2.startReplaceGroup(1440933511);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1440933512);
                        // The dismiss callback is also rebuilt when the dialog value changes,
                        // because DeferredAction2 at index 6 captures that value along with the
                        // activity.
                        boolean changed9 = composer2.changedInstance(recapActivity) | composer2.changedInstance(composeAlertDialogVo);
                        Object cached9 = composer2.rememberedValue();
                        if (changed9 || cached9 == Composer.Companion.getEmpty()) {
                            cached9 = new DeferredAction2(recapActivity, 6, composeAlertDialogVo);
                            composer2.updateRememberedValue(cached9);
                        }
                        ComposeAlertDialogKt.ComposeAlertDialog(composeAlertDialogVo, null, recapActivity, (Function0) cached9, composer2, 48);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2 -> {
                Composer composer3 = (Composer) obj;
                if (composer3.r(((Integer) obj2) & 1, (((Integer) obj2) & 3) != 2)) {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(-505123226, new RecapScreenLambda(recapActivity, 3), composer3), composer3, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
