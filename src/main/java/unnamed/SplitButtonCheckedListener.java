/*
 * Keeps a MaterialButton's accessibility state description in step with its checked state, taking
 * the text from the split button's resources.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialSplitButton;

public final class SplitButtonCheckedListener implements MaterialButton.OnCheckedChangeListener {
    public final MaterialSplitButton splitButton;

    public SplitButtonCheckedListener(MaterialSplitButton splitButton) {
        this.splitButton = splitButton;
    }

    @Override
    public void onCheckedChanged(MaterialButton button, boolean isChecked) {
        // One string resource is used when checked and the other when unchecked.
        button.setStateDescription(splitButton.getResources().getString(isChecked ? 2131886898 : 2131886897));
    }
}
