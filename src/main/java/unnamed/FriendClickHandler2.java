/*
 * Forwards a view click to the friend item listener along with the captured item, but only when
 * enabled was true at construction; otherwise the click is ignored. Both fields are final, so
 * changing the enabled state takes a new handler.
 */
package unnamed;

import android.view.View;

import com.daltedex.stepup.fragments.v2.FriendItemClickListener;
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo;

public final class FriendClickHandler2 implements View.OnClickListener {
    public final boolean enabled;
    public final FriendItemClickListener listener;
    public final RecyclerViewItemVo item;

    public FriendClickHandler2(boolean enabled, FriendItemClickListener friendItemClickListener, RecyclerViewItemVo recyclerViewItemVo) {
        this.enabled = enabled;
        this.listener = friendItemClickListener;
        this.item = recyclerViewItemVo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.enabled) {
            this.listener.onItemClick(this.item);
        }
    }
}
