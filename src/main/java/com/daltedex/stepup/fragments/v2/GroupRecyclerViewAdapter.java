/*
 * Shows a ranked list of friends' step counts, with one extra footer row after the last friend
 * that holds an invite layout. The list passed to setFriendInformationList is kept as is: row
 * position is list index, and a friend's rank is that index plus one. When the list is empty, no
 * rows are shown at all, footer included. ItemViewHolder.bind fills each row's name, avatar, step
 * count, subtitle and rank. The subtitle depends on the DayType given to the constructor and on
 * whether the friend's day is final. The current user's own row is shown in bold.
 */
package com.daltedex.stepup.fragments.v2;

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

public class GroupRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder; any other value
     * makes onCreateViewHolder throw.
     */
    private final static int VIEW_TYPE_ITEM = 0;
    private final static int VIEW_TYPE_FOOTER = 1;

    /**
     * This holds the caller's own list object after setFriendInformationList, so
     * clearFriendInformationList empties the caller's list as well.
     */
    private List<FriendInformation> friendInformationList = new ArrayList<>();
    private final LayoutInflater inflater;
    private final DayType dayType;

    public GroupRecyclerViewAdapter(Context context, DayType dayType) {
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
     * Returns null for any position outside the list. That includes the footer position, which
     * equals the list size.
     */
    public FriendInformation getItem(int position) {
        if(friendInformationList != null) {
            if(!friendInformationList.isEmpty() && position >= 0 && position < friendInformationList.size()) {
                return friendInformationList.get(position);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        //NOTE: We add one to the list size for the footer
        int count = 0;
        if(friendInformationList != null && !friendInformationList.isEmpty()) {
            // For example, 3 friends give 4 rows: friends at positions 0 to 2 and the footer at 3.
            count = friendInformationList.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row just past the last friend. With 3 friends, that is position 3.
        if (position == friendInformationList.size()) {
            return VIEW_TYPE_FOOTER;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders have nothing to bind, so only friend rows use the list.
        if(holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder)holder;
            FriendInformation friendInformationItem = friendInformationList.get(position);
            itemViewHolder.bind(friendInformationItem, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            FriendlistitemBinding itemBindings = FriendlistitemBinding.inflate(inflater, parent, false);
            return new ItemViewHolder(itemBindings, dayType);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            InviteLayoutBinding footerBinding = InviteLayoutBinding.inflate(inflater, parent, false);
            return new FooterViewHolder(footerBinding);
        } else {
            throw new RuntimeException("Unknown view type: " + viewType);
        }
    }

    /**
     * A null argument empties the current list instead of storing null. This keeps the null checks
     * elsewhere from ever seeing a null list.
     */
    public void setFriendInformationList(List<FriendInformation> friendInformationList) {
        if(friendInformationList != null) {
            this.friendInformationList = friendInformationList;
        } else {
            clearFriendInformationList();
        }
        notifyDataSetChanged();
    }

    public static  class ItemViewHolder  extends RecyclerView.ViewHolder {

        private final ImageView contactPhoto;
        private final TextView friendName;
        private final TextView rank;
        private final TextView steps;
        private final TextView updatedTimestamp;
        /**
         * Chooses the subtitle and step format in bind: daily values for most types, totals for
         * last7days and month.
         */
        private final DayType dayType;

        public ItemViewHolder(FriendlistitemBinding binding, DayType dayType) {
            super(binding.getRoot());
            this.contactPhoto = binding.avatar;
            this.friendName = binding.nameText;
            this.steps = binding.stepsText;
            this.updatedTimestamp = binding.subtitleText;
            this.rank = binding.rankText;
            this.dayType = dayType;
        }

        /**
         * index is the adapter position and becomes the rank shown. A row whose type or firstName
         * is null sets no views, so it keeps whatever a recycled view last showed.
         */
        private void bind(FriendInformation friendInformation, int index) {
            if(friendInformation == null) {
                return;
            }
            if(friendInformation.type != null && friendInformation.firstName != null) {
                String friendNameText = friendInformation.firstName;
                // The last name is added only when there is more than one group; with a single
                // group only the first name shows.
                if(App.getNumberOfGroups() > 1) {
                    String last = friendInformation.lastName;
                    friendNameText = friendInformation.firstName + " " + last;
                }
                friendName.setText(friendNameText);
                // Bot and device entries load their picture by id through ImageUtils rather than
                // from a URL.
                if (friendInformation.type.equals(Constants.BOT) || friendInformation.type.equals((Constants.DEVICE))) {
                    String userId = friendInformation.id;
                    ImageUtils.INSTANCE.loadProfileImage(userId, contactPhoto, contactPhoto.getContext());
                } else if (ActivityRecycleLifeHandler.isAppVisible()) {
                    String photoURL = friendInformation.profilePictureUrl;
                    if(photoURL == null) {
                        photoURL = "";
                    }
                    // The avatar generated from the full name is Glide's error image when a URL
                    // fails, and the image shown directly when there is no URL.
                    Bitmap bitmap = AvatarGenerator.generate(contactPhoto.getContext(), friendInformation.firstName + " " + friendInformation.lastName);
                    if(!photoURL.isEmpty()){
                        RequestOptions options = new RequestOptions()
                                .circleCrop()
                                .override(168, 168)
                                .error(new BitmapDrawable(contactPhoto.getContext().getResources(), bitmap));
                        Glide.with(contactPhoto.getContext()).load(photoURL).apply(options).into(contactPhoto);
                    } else {
                        // Clearing cancels any Glide load still pending on this recycled view, so
                        // an earlier row's picture can't arrive after the generated avatar is set.
                        Glide.with(contactPhoto.getContext()).clear(contactPhoto);
                        contactPhoto.setImageBitmap(bitmap);
                    }
                }
                // A friend with no step value gets dashes for steps and rank and a "no update yet"
                // subtitle, instead of a ranked number.
                if(friendInformation.steps == Constants.noStepValue) {
                    steps.setText("-"); //NOTE: Update this to use string value
                    rank.setText("-"); //NOTE: Update this to use string value
                    updatedTimestamp.setText(R.string.no_update_yet);
                } else {
                    // For example, the friend at position 0 shows rank "1".
                    rank.setText(String.valueOf(index + 1)); //NOTE: rank is passed as an index value (starting at 0).
                    // For a daily view the subtitle is time since the last update while the day is
                    // not final, and "day over" once it is; last7days and month fall through to
                    // the totals branch.
                    if(!friendInformation.isFinal && !dayType.equals(DayType.last7days) && !dayType.equals(DayType.month)) {
                        String timestampString = AppUtils.formatTimeSpanString(friendInformation.dateTime, steps.getContext());
                        // Daily steps are cast to int before formatting, so any fractional part is
                        // dropped.
                        steps.setText(AppUtils.formatIntString((int) friendInformation.steps));
                        updatedTimestamp.setText(timestampString);
                    } else if(!dayType.equals(DayType.last7days) && !dayType.equals(DayType.month)) {
                        updatedTimestamp.setText(updatedTimestamp.getContext().getString(R.string.day_over_string));
                        steps.setText(AppUtils.formatIntString((int) friendInformation.steps));
                    } else  {
                        // Multi-day rows show the abbreviated total in the subtitle and the step
                        // value as a decimal. With no total, the subtitle is blanked so a recycled
                        // row doesn't keep old text.
                        if(friendInformation.totalSteps != Constants.noStepValue) {
                            String abbreviatedSteps = AppUtils.abbreviatedStepsString(friendInformation.totalSteps);
                            String totalString = updatedTimestamp.getContext().getString(R.string.total_steps,abbreviatedSteps);
                            updatedTimestamp.setText(totalString);
                            steps.setText(AppUtils.formatDoubleString(friendInformation.steps));
                        } else  {
                            updatedTimestamp.setText("");
                            steps.setText(AppUtils.formatDoubleString(friendInformation.steps));
                        }
                    }
                }


                // A row matches the current user if its id equals either the installation id or
                // the user id. The else branch sets normal weight again, because recycled views
                // may still be bold.
                if(friendInformation.id.equals(AppUtils.getInstallationId()) || friendInformation.id.equals(AppUtils.getUserId(rank.getContext()))){
                    rank.setTypeface(null,Typeface.BOLD);
                    friendName.setTypeface(null,Typeface.BOLD);
                    steps.setTypeface(null,Typeface.BOLD);
                } else {
                    rank.setTypeface(null,Typeface.NORMAL);
                    friendName.setTypeface(null,Typeface.NORMAL);
                    steps.setTypeface(null,Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * The invite footer binds no data; its holder only wraps the inflated root view.
     */
    public static  class FooterViewHolder  extends RecyclerView.ViewHolder {

        public FooterViewHolder(InviteLayoutBinding binding) {
            super(binding.getRoot());
        }
    }
}
