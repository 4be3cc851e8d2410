/*
 * When a dialog button is pressed, opens the monthly recap for the stored year and month, then
 * dismisses that dialog. The which argument of onClick is not read, so every button leads to the
 * recap.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.recap.models.RecapPeriod;
import com.daltedex.stepup.recap.ui.RecapActivity;

public final class RecapPeriodPopupClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int month;
    public final String source;
    public final int year;

    public RecapPeriodPopupClickListener(MainActivity activity, int year, int month, String source) {
        this.activity = activity;
        this.year = year;
        this.month = month;
        this.source = source;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        RecapPeriod.Monthly monthly = new RecapPeriod.Monthly(this.year, this.month);
        Context context = this.activity;
        // The activity serves as the launch context. The entry is labelled "Popup", and source is
        // passed through unchanged.
        context.startActivity(RecapActivity.Companion.createIntent(context, "Popup", monthly, this.source));
        dialog.dismiss();
    }
}
