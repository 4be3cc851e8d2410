/*
 * Draws one leaderboard row for a user who hit their goal, in two steps chosen by which. Case 0
 * wraps a new instance of this class, with which set to 1, in ThemedContent. Case 1 draws
 * LeaderBoardUserHitGoalRow with a click handler. Both steps share the same vo and listener, and
 * both call skipToGroupEnd when shouldExecute declines.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalRowKt;
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LeaderBoardHitGoalLambda implements Function2 {
    public final int which;
    public final LeaderBoardUserHitGoalVo vo;
    public final FriendItemClickListener listener;

    public LeaderBoardHitGoalLambda(LeaderBoardUserHitGoalVo leaderBoardUserHitGoalVo, FriendItemClickListener friendItemClickListener, int which) {
        this.which = which;
        this.vo = leaderBoardUserHitGoalVo;
        this.listener = friendItemClickListener;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        FriendItemClickListener friendItemClickListener = this.listener;
        LeaderBoardUserHitGoalVo leaderBoardUserHitGoalVo = this.vo;
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        switch (this.which) {
            case 0:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Passing 1 sends the nested instance to the default branch, so the theme
                    // wraps exactly one row.
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(480582343, new LeaderBoardHitGoalLambda(leaderBoardUserHitGoalVo, friendItemClickListener, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The click lambda is rebuilt only when the listener or the row instance has
                    // changed, or when nothing is remembered yet. Otherwise the remembered lambda
                    // is reused, giving the row a stable callback.
                    boolean invalid = composer.changedInstance(friendItemClickListener) | composer.changedInstance(leaderBoardUserHitGoalVo);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == Composer.Companion.getEmpty()) {
                        onClick = new FriendClickLambda(friendItemClickListener, 18, leaderBoardUserHitGoalVo);
                        composer.updateRememberedValue(onClick);
                    }
                    LeaderBoardUserHitGoalRowKt.LeaderBoardUserHitGoalRow(leaderBoardUserHitGoalVo, (Function0) onClick, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
