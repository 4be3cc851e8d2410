/*
 * Shows blocked friends in a RecyclerView, one row per entry with the first and last name, and
 * reports row taps to the listener given at construction. The list arrives through
 * setBlockedFriends, which replaces the whole data set and redraws every row; until then the
 * adapter reports zero items. Each view holder binds its row through getItem and forwards clicks
 * with its adapter position, so the caller can resolve the tapped friend by passing that position
 * back to getItem.
 */
package com.daltedex.stepup.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.databinding.BlockedFriendItemBinding;

import java.util.List;

public class BlockedFriendListAdapter extends RecyclerView.Adapter<BlockedFriendListAdapter.BlockedItemViewHolder> {

    private List<FriendInformation> blockedFriends;
    private final OnClickListener onClickListener;


    public BlockedFriendListAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Returns null only when no list is set or the list is empty; any other position goes straight
     * to List.get, so it must be below getItemCount.
     */
    public FriendInformation getItem(int adapterPosition){

        if (blockedFriends == null || blockedFriends.isEmpty()){
            return null;
        }else {
            return blockedFriends.get(adapterPosition);
        }

    }


    @Override
    public int getItemCount() {
        if (blockedFriends != null){
            return blockedFriends.size();
        }else {
            return 0;
        }
    }

    public void setBlockedFriends(List<FriendInformation> blockedFriends) {
        // The caller's list is stored as given, and notifyDataSetChanged redraws every row because
        // no finer change information is available.
        this.blockedFriends = blockedFriends;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final BlockedItemViewHolder holder, final int position) {
        FriendInformation itemAtPosition = getItem(position);
        holder.bind(itemAtPosition);

    }

    @NonNull
    @Override
    public BlockedItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        BlockedFriendItemBinding blockedFriendItemBinding = BlockedFriendItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new BlockedItemViewHolder(blockedFriendItemBinding);
    }

    public class BlockedItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView blockedFriendTextView;

        private BlockedItemViewHolder(BlockedFriendItemBinding binding){
            super(binding.getRoot());
            blockedFriendTextView = binding.blockedFriendName;

            binding.getRoot().setOnClickListener(v -> notifyItemClick(v));
        }

        private void bind(FriendInformation friendInformation){

            // A null entry leaves the recycled row showing whatever name it had before.
            if (friendInformation != null){
                blockedFriendTextView.setText(String.format("%s %s", friendInformation.firstName, friendInformation.lastName));
            }
        }

        private void notifyItemClick(View view){
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out, and that value reaches the listener unchanged.
            onClickListener.onItemClick(getAdapterPosition());
        }
    }

    public interface OnClickListener{
        void onItemClick(int position);
    }
}
