/*
 * Hides the soft keyboard when focus leaves a group of EditTexts, but only if none of them still
 * holds focus.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusLossKeyboardHider implements View.OnFocusChangeListener {
    public final EditText[] editTexts;

    public FocusLossKeyboardHider(EditText[] editTexts) {
        this.editTexts = editTexts;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText[] editTexts = this.editTexts;
        // When focus moves from one field in the group to another, this loop finds the new owner
        // and returns, so the keyboard stays open.
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) {
                return;
            }
        }
        InputMethodManager inputMethodManager = view.getContext().getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
