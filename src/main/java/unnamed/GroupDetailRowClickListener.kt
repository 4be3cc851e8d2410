package unnamed

import android.view.View
import com.daltedex.stepup.fragments.v2.FriendItemClickListener
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo

/**
 * A tap on a row of the group detail list (the invite row or the group total) goes to the list's
 * item click listener with the row's item.
 */
class GroupDetailRowClickListener(
    val target: FriendItemClickListener,
    val payload: RecyclerViewItemVo<*>,
) : View.OnClickListener {
    override fun onClick(view: View) = target.onItemClick(payload)
}
