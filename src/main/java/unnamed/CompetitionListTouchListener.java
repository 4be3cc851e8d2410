/*
 * While a finger is on the stats screen's competition list, it stops the list's parent from
 * intercepting the gesture. Interception is allowed again when the finger lifts or the gesture is
 * cancelled. Only kind 0 acts, and the event is never consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.daltedex.stepup.fragments.StatsFragment;

/**
 * Touch listener of the competition list on the stats: it keeps its own horizontal scrolling.
 */
public final class CompetitionListTouchListener implements View.OnTouchListener {
    /**
     * For kind 0 this is cast to StatsFragment to reach the list.
     */
    public final Object target;
    public final int kind;

    public CompetitionListTouchListener(Object scrollTarget, int listenerKind) {
        kind = listenerKind;
        target = scrollTarget;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                StatsFragment statsFragment = (StatsFragment) target;
                switch (event.getAction()) {
                    // ACTION_DOWN (0) and ACTION_MOVE (2) claim the gesture for the list.
                    case 0:
                    case 2:
                        ViewParent parent = statsFragment.getBinding().competitionList.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                            break;
                        }
                        break;
                    // ACTION_UP (1) and ACTION_CANCEL (3) hand interception back to the parent.
                    case 1:
                    case 3:
                        ViewParent parent2 = statsFragment.getBinding().competitionList.getParent();
                        if (parent2 != null) {
                            parent2.requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                        break;
                }
                break;
        }
        // Returning false leaves the event to the list's own touch handling.
        return false;
    }
}
