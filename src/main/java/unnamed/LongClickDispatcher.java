/*
 * Forwards a long click at the captured position to the target. Modes 0 and 1 call
 * TabActionCallback.invoke with the position alone. Other modes call
 * FriendItemClickListener.onViewClick with the clicked view and the position.
 */
package unnamed;

import android.view.View;

import com.daltedex.stepup.fragments.v2.FriendItemClickListener;

/**
 * Target must match the mode: modes 0 and 1 cast it to TabActionCallback and others to
 * FriendItemClickListener, or a ClassCastException follows.
 */
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    public LongClickDispatcher(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = this.position;
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                ((TabActionCallback) target).invoke(position);
                // Returning true marks the long click as consumed. Every branch returns true.
                return true;
            }
            case 1: {
                ((TabActionCallback) target).invoke(position);
                return true;
            }
            default: {
                ((FriendItemClickListener) target).onViewClick(view, position);
                return true;
            }
        }
    }
}
