/*
 * Styles the sheet of a Material bottom-sheet dialog when it is shown. It finds the sheet view by
 * the library's design_bottom_sheet id, adjusts the view's BottomSheetBehavior, and sets as its
 * background a MaterialShapeDrawable built from a ShapeAppearanceModel and filled with a color
 * from the stored context. The switch has only a default branch, so every variant value takes the
 * same path. Other dialog classes, and bottom-sheet dialogs without that view, are left as they
 * are.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.daltedex.stepup.R;

/**
 * Styles a dialog when it is shown. The target is a Context. A mismatch throws ClassCastException
 * at show time.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int variant;
    public final Object target;

    public DialogShowListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int mode = this.variant;
        Object source = this.target;
        switch (mode) {
            default:
                // The cast runs before the dialog type is checked, so a non-Context target throws
                // even when the dialog is not a BottomSheetDialog.
                Context context = (Context) source;
                BottomSheetDialog bottomSheetDialog = dialogInterface instanceof BottomSheetDialog ? (BottomSheetDialog) dialogInterface : null;
                // Any DialogInterface that is not a BottomSheetDialog becomes null above, and the
                // listener returns without touching it.
                if (bottomSheetDialog != null) {
                    View sheetView = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    // When the sheet container is absent, findViewById gives null and nothing is
                    // styled.
                    if (sheetView != null) {
                        BottomSheetBehavior behavior = BottomSheetBehavior.E(sheetView);
                        behavior.J = true;
                        behavior.L(true);
                        behavior.M(true);
                        Object drawableConstant = MaterialShapeDrawable.F;
                        // Round only the top corners of the sheet
                        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
                        builder.a = MaterialShapeUtils.a(0);
                        builder.d(24.0f);
                        builder.b = MaterialShapeUtils.a(0);
                        builder.e(24.0f);
                        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(builder.a());
                        // Context.getColor resolves the resource id against the context's current
                        // theme, and the single resulting color is wrapped as a ColorStateList for
                        // the fill.
                        materialShapeDrawable.o(ColorStateList.valueOf(context.getColor(2131099699)));
                        sheetView.setBackground(materialShapeDrawable);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
