/*
 * Fills one row of the group detail list from its item object, using the row layout that the
 * viewType captured at construction selects. Both the item and the holder's view binding are cast
 * to the types of that layout, so a viewType that does not match its item fails with a
 * ClassCastException. The group total and invite rows are filled directly through their TextViews
 * and get click listeners that carry the item. The chat and goal rows are handed to Compose row
 * helpers. The two see-more kinds share one binder call and differ only in a boolean. Every branch
 * shares the single FriendItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.daltedex.stepup.base.StepsExtKt;
import com.daltedex.stepup.databinding.AddComposeViewBinding;
import com.daltedex.stepup.databinding.GroupTotalLayoutBinding;
import com.daltedex.stepup.databinding.InviteLayoutBinding;
import com.daltedex.stepup.databinding.LeaderboardSeeMoreLayoutBinding;
import com.daltedex.stepup.fragments.v2.BottomSeeMoreVo;
import com.daltedex.stepup.fragments.v2.GroupChatVo;
import com.daltedex.stepup.fragments.v2.GroupDetailAdapterKotlin;
import com.daltedex.stepup.fragments.v2.GroupDetailComposeRows;
import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.fragments.v2.GroupTotalVo;
import com.daltedex.stepup.fragments.v2.InviteLinkVo;
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalVo;
import com.daltedex.stepup.fragments.v2.MiddleSeeMoreVo;
import com.daltedex.stepup.recyclerview.RecyclerViewItemViewHolder;
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo;
import com.daltedex.stepup.utlities.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Binds one item of the group detail list to its view holder; viewType selects the body.
 */
public final class GroupDetailItemBinder implements Function3<RecyclerViewItemVo, Integer, RecyclerViewItemViewHolder, Unit> {

    /**
     * Fixed per instance: 0 is the group total, 1 the invite, 2 chat, 3 hit goal and 4 the middle
     * see-more. Any other value binds the bottom see-more row.
     */
    public final int viewType;
    /**
     * Passed to every row kind, either wrapped in a row click listener or handed to a Compose or
     * see-more helper.
     */
    public final FriendItemClickListener clickListener;

    public GroupDetailItemBinder(FriendItemClickListener clickListener, int viewType) {
        this.viewType = viewType;
        this.clickListener = clickListener;
    }

    /**
     * The position is not used; every branch returns Unit.
     */
    @Override
    public final Unit invoke(RecyclerViewItemVo vo, Integer position, RecyclerViewItemViewHolder holder) {
        FriendItemClickListener listener = this.clickListener;

        switch (viewType) {
            case 0: {
                RecyclerViewItemViewHolder itemHolder = holder;
                GroupTotalVo totalVo = (GroupTotalVo) vo;
                ViewBinding viewBinding = itemHolder.getBinding();
                GroupTotalLayoutBinding binding = (GroupTotalLayoutBinding) viewBinding;
                TextView stepsInfoText = binding.stepsInfoText;
                TextView countText = binding.countText;
                Context context = binding.rootView.getContext();
                // The listener and this item are wrapped together, so a click on the target
                // reports this row's GroupTotalVo.
                binding.clickTarget.setOnClickListener(new GroupDetailRowClickListener(listener, totalVo));
                TextView totalStepsText = binding.totalStepsText;
                double totalSteps = totalVo.getTotalSteps();
                // The double total is truncated toward zero for both the threshold test and the
                // integer formatter. For example, 99999.9 becomes 99999 and takes the integer
                // path.
                int totalStepsInt = (int) totalSteps;
                String stepsLabel;
                // large totals use the compact form
                if (totalStepsInt > 99999) {
                    // For example, 150000.0 passes the test and is formatted from the full double.
                    stepsLabel = StepsExtKt.formatStepCount(totalSteps);
                } else {
                    // Totals of 99999 and below, including zero and negatives, go through the
                    // integer formatter.
                    stepsLabel = StepsExtKt.formatIntegerCountDefault(totalStepsInt);
                }
                totalStepsText.setText(stepsLabel);
                Integer count = totalVo.getMemberCount();
                // A null or non-positive count sets the view to GONE explicitly. Holders are
                // reused, so this else branch keeps an earlier row's text from staying visible.
                if (count != null && count.intValue() > 0) {
                    // A count of exactly 1 picks the first resource id, and any larger count picks
                    // the second.
                    String label = context.getString(count.intValue() == 1 ? 2131887088 : 2131887085);
                    String countValue = AppUtils.formatNumber(count);
                    // The result is the formatted number, one space, then the label. For example,
                    // a count of 3 gives "3" followed by a space and the plural label.
                    countText.setText(new StringBuilder(countValue).append(" ").append(label).toString());
                    countText.setVisibility(View.VISIBLE);
                } else {
                    countText.setVisibility(View.GONE);
                }
                Integer detailSteps = totalVo.getAverageSteps();
                // Follows the same rule as the count: null or zero hides the line. The integer is
                // widened to double so that formatStepCount fills the resource's single format
                // argument.
                if (detailSteps != null && detailSteps.intValue() > 0) {
                    Object[] formatArgs = new Object[1];
                    double detailValue = detailSteps.intValue();
                    formatArgs[0] = StepsExtKt.formatStepCount(detailValue);
                    String detail = context.getString(2131886175, formatArgs);
                    stepsInfoText.setText(detail);
                    stepsInfoText.setVisibility(View.VISIBLE);
                } else {
                    stepsInfoText.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RecyclerViewItemViewHolder itemHolder = holder;
                InviteLinkVo inviteVo = (InviteLinkVo) vo;
                ViewBinding viewBinding = itemHolder.getBinding();
                InviteLayoutBinding binding = (InviteLayoutBinding) viewBinding;
                binding.clickTarget.setOnClickListener(new GroupDetailRowClickListener(listener, inviteVo));
                // The flag is read from isUser. True selects the first invite text resource and
                // false the second.
                boolean hasLink = inviteVo.isUser();
                TextView inviteText = binding.inviteText;
                if (hasLink) {
                    inviteText.setText(2131886725);
                } else {
                    inviteText.setText(2131886119);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RecyclerViewItemViewHolder itemHolder = holder;
                GroupChatVo chatVo = (GroupChatVo) vo;
                ViewBinding viewBinding = itemHolder.getBinding();
                ComposeView composeView = ((AddComposeViewBinding) viewBinding).composeView;
                // The chat row is drawn by Compose into the holder's ComposeView, and the item and
                // listener are passed along.
                GroupDetailComposeRows.showGroupChatRow(composeView, chatVo, listener);
                return Unit.INSTANCE;
            }
            case 3: {
                RecyclerViewItemViewHolder itemHolder = holder;
                LeaderBoardUserHitGoalVo hitGoalVo = (LeaderBoardUserHitGoalVo) vo;
                ViewBinding viewBinding = itemHolder.getBinding();
                ComposeView composeView = ((AddComposeViewBinding) viewBinding).composeView;
                // The hit-goal row is also drawn through Compose and uses the same shared
                // listener.
                GroupDetailComposeRows.showUserHitGoalRow(composeView, hitGoalVo, listener);
                return Unit.INSTANCE;
            }
            case 4: {
                RecyclerViewItemViewHolder itemHolder = holder;
                // the cast checks the item type
                MiddleSeeMoreVo seeMoreVo = (MiddleSeeMoreVo) vo;
                ViewBinding viewBinding = itemHolder.getBinding();
                // bindSeeMore receives the original vo, not the cast local. The final false marks
                // the middle variant, while the bottom variant passes true.
                GroupDetailAdapterKotlin.SeeMoreViewHolder.Companion.bindSeeMore((LeaderboardSeeMoreLayoutBinding) viewBinding, listener, vo, false);
                return Unit.INSTANCE;
            }
            default: {
                RecyclerViewItemViewHolder itemHolder = holder;
                // the cast checks the item type
                BottomSeeMoreVo seeMoreVo = (BottomSeeMoreVo) vo;
                ViewBinding viewBinding = itemHolder.getBinding();
                // This is reached for every viewType outside 0 to 4, so the item must then be a
                // BottomSeeMoreVo.
                GroupDetailAdapterKotlin.SeeMoreViewHolder.Companion.bindSeeMore((LeaderboardSeeMoreLayoutBinding) viewBinding, listener, vo, true);
                return Unit.INSTANCE;
            }
        }
    }
}
