/*
 * Replays one recap page composable: the summary, modifier and changed mask from the first call
 * are kept, and each invoke renders the page that $r8$classId picks, using the Composer it is
 * handed. Every page receives the same three stored values, so one class serves eleven page views.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.models.RecapSummary;
import com.daltedex.stepup.recap.ui.pages.RecapBestDayOfWeekViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapCountryRankViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapDistanceViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapFloorsViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapGlobalRankViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapGoalsViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapIntroViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapMonthlyStepsViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapPersonalityViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapStepsViewKt;
import com.daltedex.stepup.recap.ui.pages.RecapSummaryCardViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecapPageComposable implements Function2 {
    public final Modifier $modifier;
    /**
     * The changed mask from the original call; invoke sets its lowest bit in a local expression
     * before passing it through updateChangedFlags, so the stored value itself never changes.
     */
    public final int $$changed;
    public final RecapSummary $summary;
    /**
     * Selects the page; values 0 to 9 each map to one view, and anything else, including
     * negatives, falls to the summary card.
     */
    public final int $r8$classId;

    /**
     * Argument order differs from field order: summary comes first and the id last, so for example
     * new RecapPageComposable(summary, modifier, 0, 6) replays RecapIntroView.
     */
    public RecapPageComposable(RecapSummary summary, Modifier modifier, int changed, int classId) {
        this.$r8$classId = classId;
        this.$summary = summary;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // The second invoke argument is never read; the flags passed on come from $$changed.
        int $default1 = this.$r8$classId;
        int $changed = this.$$changed;
        Modifier $modifier = this.$modifier;
        RecapSummary $summary = this.$summary;
        // The class id selects which recap page is rendered
        switch ($default1) {
            // Id mapping: 0 best day of week, 1 country rank, 2 distance, 3 floors, 4 global rank,
            // 5 goals, 6 intro, 7 monthly steps chart, 8 personality, 9 steps; each branch returns
            // Unit right after drawing.
            case 0:
                RecapBestDayOfWeekViewKt.BestDayOfWeekCard($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 1:
                RecapCountryRankViewKt.CountryRank($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 2:
                RecapDistanceViewKt.RecapDistanceView($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 3:
                RecapFloorsViewKt.RecapFloorsView($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 4:
                RecapGlobalRankViewKt.GlobalRank($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 5:
                RecapGoalsViewKt.GoalsCard($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 6:
                RecapIntroViewKt.RecapIntroView($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 7:
                RecapMonthlyStepsViewKt.MonthlyStepsChart($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 8:
                RecapPersonalityViewKt.PersonalityCard($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            case 9:
                RecapStepsViewKt.RecapStepsView($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            // Catches every id outside 0 to 9, so an unexpected id shows the summary card rather
            // than failing.
            default:
                RecapSummaryCardViewKt.RecapSummaryCardView($summary, $modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
        }
    }
}
