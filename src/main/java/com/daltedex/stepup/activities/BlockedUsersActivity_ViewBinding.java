/*
 * Binds the blocked-friends list and the empty-state text view onto the activity and sends list
 * item taps to unblockFriend with the tapped row's position. The list view is also kept in this
 * binding so that unbind can detach the item listener as well as clear the activity's fields.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class BlockedUsersActivity_ViewBinding implements Unbinder {
    private BlockedUsersActivity target;

    private View blockedFriendsView;

    @UiThread
    public BlockedUsersActivity_ViewBinding(BlockedUsersActivity target, View source) {
        this.target = target;

        // One lookup serves both the field and the listener. findRequiredView throws if the id is
        // missing, and castView checks that the view is a ListView.
        View listView = Utils.findRequiredView(source, R.id.blocked_friends_list, "field 'listView' and method 'unblockFriend'");
        target.listView = Utils.castView(listView, R.id.blocked_friends_list, "field 'listView'", ListView.class);
        blockedFriendsView = listView;

        ((AdapterView<?>) blockedFriendsView).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is passed on; the row view and the item id are dropped.
                target.unblockFriend(position);
            }
        });

        target.textView = Utils.findRequiredViewAsType(source, R.id.no_friends, "field 'textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockedUsersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listView = null;
        target.textView = null;
        ((AdapterView<?>) blockedFriendsView).setOnItemClickListener(null);
        blockedFriendsView = null;
    }
}
