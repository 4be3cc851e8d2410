/*
 * Shows friends ranked by steps in a RecyclerView and appends a single invite footer after the
 * last friend. Each friend row is filled by ItemViewHolder.bind, which chooses the name form, the
 * avatar source, the step text and the subtitle from the friend's type, the day type given at
 * construction, and whether steps equals the sentinel Constants.noStepValue. The footer's position
 * is derived from the current list size, so getItemCount, getItemViewType and onBindViewHolder
 * must all see the same list. setFriendInformationList and clearFriendInformationList are the only
 * ways to change that list, and both redraw every row.
 */
package com.daltedex.stepup.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltedex.stepup.ActivityRecycleLifeHandler;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.App;
import com.daltedex.stepup.stepmodel.DayType;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.databinding.FriendlistitemBinding;
import com.daltedex.stepup.databinding.InviteLayoutBinding;
import com.daltedex.stepup.image.AvatarGenerator;
import com.daltedex.stepup.image.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder, so
         * the two values must stay distinct.
         */
        private static final int VIEW_TYPE_ITEM = 0;
        private static final int VIEW_TYPE_FOOTER = 1;

        private final LayoutInflater inflater;
        private final DayType dayType;
        /**
         * Starts as an empty ArrayList so that the size checks in getItemViewType and getItemCount
         * work before any list is set.
         */
        @NonNull
        private List<FriendInformation> friendInformationList = new ArrayList<>();

        public FriendListAdapter(Context context, DayType dayType) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.dayType = dayType;
        }

        public void clearFriendInformationList() {
            if(friendInformationList != null) {
                friendInformationList.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * The bounds check makes positions such as the footer index (equal to the list size) or
         * NO_POSITION return null instead of throwing.
         */
        public FriendInformation getItem(int adapterPosition) {
            if(friendInformationList == null || friendInformationList.isEmpty() ||
                    adapterPosition < 0 || adapterPosition >= friendInformationList.size()){
                return null;
            }else {
                return friendInformationList.get(adapterPosition);
            }

        }

        @Override
        public int getItemCount() {
            // One extra slot holds the footer, e.g. 5 friends give 6 items with the footer at
            // position 5; an empty list gives 0, so the footer is hidden as well.
            if(friendInformationList != null && !friendInformationList.isEmpty()) {
                return friendInformationList.size() + 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position equal to the list size is the slot just after the last friend, which is
            // where the footer sits.
            if(position == friendInformationList.size()) {
                return VIEW_TYPE_FOOTER;
            }else {
                return VIEW_TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Footer holders have nothing to bind; item holders only occur at positions below the
            // list size, so the get call stays in range. The position is also passed on, because
            // bind shows it as the rank (position + 1) and the list order is therefore the
            // ranking.
            if(holder instanceof FriendListAdapter.ItemViewHolder) {
                FriendInformation item = friendInformationList.get(position);
                ((ItemViewHolder)holder).bind(item, position);

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if(viewType == VIEW_TYPE_ITEM) {
                FriendlistitemBinding binding = FriendlistitemBinding.inflate(inflater, parent, false);
                return new ItemViewHolder(binding, dayType);
            } else if(viewType == VIEW_TYPE_FOOTER) {
                InviteLayoutBinding binding = InviteLayoutBinding.inflate(inflater, parent, false);
                return new FooterViewHolder(binding);
            } else {
                // Only reachable with a view type code other than the two returned by
                // getItemViewType.
                throw new RuntimeException("Unknown view type: " + viewType);
            }

        }

        /**
         * The given list is kept by reference. Passing null clears the list held now in place,
         * which is the list the caller supplied earlier if one was set, so notifyDataSetChanged
         * runs twice in that case.
         */
        public void setFriendInformationList(List<FriendInformation> friendInformationList) {
            if(friendInformationList != null) {
                this.friendInformationList = friendInformationList;
            } else {
                clearFriendInformationList();
            }
            notifyDataSetChanged();
        }

        /**
         * Caches the row views and the adapter's day type. bind sets every typeface on each call,
         * so a recycled row does not keep bold text from a previous friend.
         */
        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            private final ImageView contactPhoto;
            private final TextView friendName;
            private final TextView steps;
            private final TextView updatedTimestamp;
            private final TextView rank;
            private final DayType dayType;

            public ItemViewHolder(FriendlistitemBinding binding, DayType dayType){
                super(binding.getRoot());

                contactPhoto = binding.avatar;
                friendName = binding.nameText;
                steps = binding.stepsText;
                updatedTimestamp = binding.subtitleText;
                rank = binding.rankText;
                this.dayType = dayType;
            }

            public void bind(FriendInformation friendInformation, int position){
                // An entry missing its type or first name returns early, leaving the texts and
                // image the recycled holder showed before.
                if(friendInformation == null) {
                    return;
                }
                if(friendInformation.type == null) {
                    return;
                }
                if(friendInformation.firstName == null) {
                    return;
                }

                String friendName;
                // The last name is added only when App.getNumberOfGroups() reports more than one
                // group.
                if(App.getNumberOfGroups() > 1) {
                    friendName = friendInformation.firstName + " " + friendInformation.lastName;
                } else {
                    friendName = friendInformation.firstName;
                }
                this.friendName.setText(friendName);

                // Bot and device entries load their picture by id through ImageUtils. Other
                // friends load only while the app is visible; otherwise the image view keeps its
                // previous content.
                if(friendInformation.type.equals(Constants.BOT) || friendInformation.type.equals(Constants.DEVICE)) {
                    ImageUtils.INSTANCE.loadProfileImage(friendInformation.id, contactPhoto, contactPhoto.getContext());
                } else if(ActivityRecycleLifeHandler.isAppVisible()) {
                    String imageUrl = friendInformation.profilePictureUrl;
                    if(imageUrl == null) {
                        imageUrl = "";
                    }
                    String userName = friendInformation.firstName + " " + friendInformation.lastName;
                    // The avatar generated from the full name serves both as the image when there
                    // is no URL and as Glide's error drawable when loading the URL fails.
                    Bitmap defaultImageBitmap = AvatarGenerator.generate(contactPhoto.getContext(), userName);

                    if(!imageUrl.isEmpty()) {
                        RequestOptions requestOptions = new RequestOptions().circleCrop()
                                .override(168, 168)
                                .error(new BitmapDrawable(contactPhoto.getContext().getResources(), defaultImageBitmap));
                        Glide.with(contactPhoto.getContext()).load(imageUrl).apply(requestOptions).into(contactPhoto);
                    } else {
                        contactPhoto.setImageBitmap(defaultImageBitmap);
                    }
                }

                int noStepValue = Constants.noStepValue;
                // Constants.noStepValue marks a friend without reported steps; it is cast because
                // steps is a double, while totalSteps below is compared without a cast.
                if(friendInformation.steps != (double)noStepValue) {
                    rank.setText(String.valueOf(position + 1));

                    if((friendInformation.isFinal || dayType.equals(DayType.last7days) ||
                            dayType.equals(DayType.month))) {
                        // For last7days and month, steps is shown with formatDoubleString and the
                        // subtitle shows totalSteps, abbreviated, when present. A final entry of
                        // any other day type shows the day-over text and truncates steps to an
                        // int.
                        if (dayType.equals(DayType.last7days) || dayType.equals(DayType.month)) {
                            if(friendInformation.totalSteps != noStepValue) {
                                String totalStepsText = AppUtils.abbreviatedStepsString(friendInformation.totalSteps);
                                updatedTimestamp.setText(updatedTimestamp.getContext().getString(R.string.total_steps, totalStepsText));
                                steps.setText(AppUtils.formatDoubleString(friendInformation.steps));
                            } else {
                                updatedTimestamp.setText("");
                                steps.setText(AppUtils.formatDoubleString(friendInformation.steps));
                            }
                        } else {
                            updatedTimestamp.setText(updatedTimestamp.getContext().getString(R.string.day_over_string));
                            steps.setText(AppUtils.formatIntString((int)friendInformation.steps));
                        }
                    } else {
                        // A non-final entry of any other day type shows the elapsed time since
                        // dateTime as its subtitle.
                        String timeStampString = AppUtils.formatTimeSpanString(friendInformation.dateTime,
                                steps.getContext());
                        steps.setText(AppUtils.formatIntString((int)friendInformation.steps));
                        updatedTimestamp.setText(timeStampString);
                    }
                } else {
                    // Without steps, dashes replace both steps and rank, so such friends show no
                    // rank number.
                    steps.setText("-");
                    rank.setText("-");
                    updatedTimestamp.setText(R.string.no_update_yet);
                }

                // The current user's row is bold, matched against either the installation id or
                // the user id. The else branch resets the typefaces because holders are recycled.
                if(friendInformation.id.equals(AppUtils.getInstallationId()) ||
                        friendInformation.id.equals(AppUtils.getUserId(rank.getContext()))) {
                    rank.setTypeface(null, Typeface.BOLD);
                    this.friendName.setTypeface(null, Typeface.BOLD);
                    steps.setTypeface(null, Typeface.BOLD);
                } else {
                    rank.setTypeface(null, Typeface.NORMAL);
                    this.friendName.setTypeface(null, Typeface.NORMAL);
                    steps.setTypeface(null, Typeface.NORMAL);
                }
            }
        }

    /**
     * The footer only inflates the invite layout and binds no data, which is why onBindViewHolder
     * skips it.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(InviteLayoutBinding binding) {
            super(binding.getRoot());
        }
    }
}
