/*
 * Holds view-holder types for the group detail list. SeeMoreViewHolder's bindSeeMore configures a
 * "see more" row. It shows an up arrow when expanded and a down arrow when collapsed, disables the
 * row while it is loading, and forwards taps to the listener's onItemClick.
 */
package com.daltedex.stepup.fragments.v2

import android.view.View
import com.daltedex.stepup.R
import com.daltedex.stepup.databinding.LeaderboardSeeMoreLayoutBinding
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo

class GroupDetailAdapterKotlin {
    class LeaderBoardUserHitGoalViewHolder
    class GroupTotalViewHolder
    class GroupChatViewHolder

    class SeeMoreViewHolder {
        companion object {
            fun bindSeeMore(
                binding: LeaderboardSeeMoreLayoutBinding,
                itemListener: FriendItemClickListener?,
                item: RecyclerViewItemVo<*>?,
                isExpanded: Boolean
            ) {
                val itemView: View = binding.root
                // Items that are not "see more" rows are never clickable
                val isLoading: Boolean = if (item is MiddleSeeMoreVo) {
                    item.isLoading
                } else if (item is BottomSeeMoreVo) {
                    item.isLoading
                } else {
                    true
                }

                val arrowResId = if (isExpanded) {
                    R.drawable.arrow_up
                } else {
                    R.drawable.arrow_down
                }

                binding.arrow.setImageResource(arrowResId)

                // Both the enabled state and the click guard are fixed at bind time, so the row
                // must be re-bound when loading finishes.
                itemView.isEnabled = !isLoading
                val isClickable = !isLoading
                val clickHandler = View.OnClickListener {
                    // A tap does nothing while loading, when the item is null or when no listener
                    // is set.
                    if (isClickable && item != null) {
                        itemListener?.onItemClick(item)
                    }
                }
                itemView.setOnClickListener(clickHandler)
            }
        }
    }
}
