/*
 * Accessibility command that, when performed on a view, passes the stored action to the side
 * sheet's f method and returns true. sideSheet must hold a SideSheetBehavior, because it is cast
 * on each call.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCommand implements ConfettoGenerator, AccessibilityViewCommand {
    public final Object sideSheet;
    public final int action;

    public SideSheetCommand(Object sideSheet, int action) {
        this.sideSheet = sideSheet;
        this.action = action;
    }

    @Override
    public boolean f(View view) {
        ((SideSheetBehavior) sideSheet).f(action);
        return true;
    }
}
