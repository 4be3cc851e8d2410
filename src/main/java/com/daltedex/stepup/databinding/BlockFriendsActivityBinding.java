/*
 * Binds the blocked-friends screen. inflate builds R.layout.block_friends_activity and attaches it
 * only when asked, then bind looks up the RecyclerView with id blocked_friends_list and the
 * TextView with id no_friends under a LinearLayout root. If either is absent, bind throws a
 * NullPointerException that names the first id not found.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class BlockFriendsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView blockedFriendsList;

    @NonNull
    public final TextView noFriends;

    private BlockFriendsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView blockedFriendsList, @NonNull TextView noFriends) {
        this.rootView = rootView;
        this.blockedFriendsList = blockedFriendsList;
        this.noFriends = noFriends;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockFriendsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockFriendsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false. addView is then called only when
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.block_friends_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockFriendsActivityBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // The list is checked before the text, so when both are missing the error names
        // blocked_friends_list.
        missingId: {
            id = R.id.blocked_friends_list;
            RecyclerView blockedFriendsList = ViewBindings.findChildViewById(rootView, id);
            if (blockedFriendsList == null) {
                break missingId;
            }

            id = R.id.no_friends;
            TextView noFriends = ViewBindings.findChildViewById(rootView, id);
            if (noFriends == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a LinearLayout throws
            // ClassCastException here even after both lookups have succeeded.
            return new BlockFriendsActivityBinding((LinearLayout) rootView, blockedFriendsList,
                    noFriends);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
