/*
 * Callbacks for friend-list rows: whole-item taps, avatar taps carrying an optional image for a
 * shared-element transition, and view clicks identified by an integer id.
 */
package com.daltedex.stepup.fragments.v2

import android.view.View
import android.widget.ImageView
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import com.daltedex.stepup.stepmodel.FriendInformation

interface FriendItemClickListener {
    fun onItemClick(item: RecyclerViewItemVo<*>)
    fun onFriendAvatarClick(friendInformation: FriendInformation?, sharedElement: ImageView?)
    fun onViewClick(view: View?, itemId: Int)
}
