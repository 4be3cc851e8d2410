/*
 * Shows the soft keyboard for a view, with the action choosing how. Action 0 first requests focus
 * and then posts a new instance with action 2 to the view's queue, so the keyboard request runs on
 * a later pass after focus is taken.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardShowRunnable implements Runnable {
    public final int action;
    public final View view;

    public KeyboardShowRunnable(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        View view = this.view;
        switch (action) {
            case 0:
                view.requestFocus();
                view.post(new KeyboardShowRunnable(view, 2));
                break;
            case 1:
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                break;
            default:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, whereas action 1 passes 0 for no
                // flags.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                break;
        }
    }
}
