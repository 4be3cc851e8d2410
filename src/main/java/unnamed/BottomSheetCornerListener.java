/*
 * When a BottomSheetDialog is shown, swaps the background of the view it finds by a fixed id for a
 * MaterialShapeDrawable built from a ShapeAppearanceModel and tinted with the stored color. onShow
 * casts its argument to BottomSheetDialog, so attaching the listener to any other dialog type
 * throws ClassCastException when that dialog is shown.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.MaterialShapeUtils;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class BottomSheetCornerListener implements DialogInterface.OnShowListener {
    /**
     * ARGB color int; ColorStateList.valueOf turns it into a single-color list, so the tint is the
     * same in every view state.
     */
    public final int color;
    /**
     * Selects the switch branch; case 0 and the default run the same steps, so every value gives
     * the same result.
     */
    public final int mode;

    public BottomSheetCornerListener(int color, int mode) {
        this.mode = mode;
        this.color = color;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int mode = this.mode;
        int color = this.color;
        switch (mode) {
            case 0:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                View bottomSheet = bottomSheetDialog.findViewById(2131296608);
                // Without the view there is nothing to restyle, so the method returns and the
                // dialog keeps its existing background.
                if (bottomSheet != null) {
                    ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
                    builder.a = MaterialShapeUtils.createCornerTreatment(0);
                    builder.d(24.0f);
                    builder.b = MaterialShapeUtils.createCornerTreatment(0);
                    builder.e(24.0f);
                    // Built after all four builder assignments so the drawable receives every one
                    // of them.
                    MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(builder.build());
                    materialShapeDrawable.o(ColorStateList.valueOf(color));
                    bottomSheet.setBackground(materialShapeDrawable);
                    return;
                }
                return;
            default:
                BottomSheetDialog defaultDialog = (BottomSheetDialog) dialogInterface;
                View sheetView = defaultDialog.findViewById(2131296608);
                if (sheetView != null) {
                    ShapeAppearanceModel.Builder defaultBuilder = new ShapeAppearanceModel.Builder();
                    defaultBuilder.a = MaterialShapeUtils.createCornerTreatment(0);
                    defaultBuilder.d(24.0f);
                    defaultBuilder.b = MaterialShapeUtils.createCornerTreatment(0);
                    defaultBuilder.e(24.0f);
                    MaterialShapeDrawable defaultDrawable = new MaterialShapeDrawable(defaultBuilder.build());
                    defaultDrawable.o(ColorStateList.valueOf(color));
                    sheetView.setBackground(defaultDrawable);
                    return;
                }
                return;
        }
    }
}
