/*
 * Wraps a single row view: a RelativeLayout root holding one TextView with id blocked_friend_name.
 * inflate builds R.layout.blocked_friend_item and passes it to bind, which looks up that TextView
 * and throws a NullPointerException naming the id if it is absent.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;

public final class BlockedFriendItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView blockedFriendName;

    private BlockedFriendItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView blockedFriendName) {
        this.rootView = rootView;
        this.blockedFriendName = blockedFriendName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlockedFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlockedFriendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with false. Passing a list as parent with attachToParent
        // false therefore gives the row its XML layout parameters without adding it to that list.
        View root = inflater.inflate(R.layout.blocked_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlockedFriendItemBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // With only one lookup, the labelled block still serves as the exit path: a break leaves
        // id as R.id.blocked_friend_name for the message below.
        missingId: {
            id = R.id.blocked_friend_name;
            TextView blockedFriendName = ViewBindings.findChildViewById(rootView, id);
            if (blockedFriendName == null) {
                break missingId;
            }

            return new BlockedFriendItemBinding((RelativeLayout) rootView, blockedFriendName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
