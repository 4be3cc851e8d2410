/*
 * Dialog button handler with two modes chosen by the constructor used. Kind 0 hands a new lz1,
 * carrying the event details, activity and callback, to BuildersKt.c along with owner.d. Kind 1
 * builds an ACTION_EDIT Intent on the calendar events URI and gives it to the starter. The three
 * Object fields hold different types in each mode, so onClick casts them according to kind.
 */
package unnamed;

import ads_mobile_sdk.lz1;
import ads_mobile_sdk.mx1;
import ads_mobile_sdk.mz1;
import ads_mobile_sdk.r31;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import kotlinx.coroutines.BuildersKt;

public final class CalendarEventClickListener implements DialogInterface.OnClickListener {
    /**
     * kind is 0 or 1 depending on the constructor, and onClick treats any value other than 0 as
     * the Intent path.
     */
    public final int kind;
    /**
     * primary, secondary and tertiary hold owner, activity and callback for kind 0, and beginTime,
     * endTime and starter for kind 1.
     */
    public final Object primary;
    public final String title;
    public final String location;
    public final String description;
    public final Object secondary;
    public final Object tertiary;

    public CalendarEventClickListener(mz1 owner, String title, String location, String description, Activity activity, r31 callback) {
        kind = 0;
        this.primary = owner;
        this.title = title;
        this.location = location;
        this.description = description;
        this.secondary = activity;
        this.tertiary = callback;
    }

    public CalendarEventClickListener(String title, String location, String description, Long beginTime, Long endTime, mx1 starter) {
        kind = 1;
        this.title = title;
        this.location = location;
        this.description = description;
        this.primary = beginTime;
        this.secondary = endTime;
        this.tertiary = starter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                mz1 owner = (mz1) primary;
                Activity activity = (Activity) secondary;
                r31 callback = (r31) tertiary;
                // Neither the dialog nor the pressed button index affects the result, so every
                // button that uses this listener runs the same work.
                BuildersKt.c(owner.d, null, null, new lz1(owner, title, callback, this.location, description, activity, null), 3);
                return;
            }
            default: {
                Number beginTime = (Long) primary;
                Long endTime = (Long) secondary;
                mx1 starter = (mx1) tertiary;
                Intent intent = new Intent("android.intent.action.EDIT")
                        .setData(CalendarContract.Events.CONTENT_URI);
                intent.getClass();
                intent.putExtra("title", title);
                intent.putExtra("eventLocation", this.location);
                intent.putExtra("description", description);
                // Start and end are optional. A null Long leaves that extra out entirely instead
                // of writing 0, so the receiving app sees no value for it.
                if (beginTime != null) {
                    intent.putExtra("beginTime", beginTime.longValue());
                }
                if (endTime != null) {
                    intent.putExtra("endTime", endTime.longValue());
                }
                // Intent.FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(268435456);
                // The Intent is not started here; starter.c.a receives it with NEW_TASK already
                // set.
                starter.c.a(intent);
                return;
            }
        }
    }
}
