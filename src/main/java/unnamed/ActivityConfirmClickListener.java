/*
 * Dialog click listener that, on any button, asks addFriend to add the stored user from the stored
 * activity, passing the display name and source along. It hands the onDone callback to addFriend
 * inside a DisconnectionAction built with the same activity and the int 10.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.daltedex.stepup.utlities.ActivityExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ActivityConfirmClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String userId;
    public final String displayName;
    public final String source;
    public final Function0 onDone;

    public ActivityConfirmClickListener(Activity activity, String userId, String displayName, String source, Function0 onDone) {
        this.activity = activity;
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored, so every click makes the same call with the
        // values fixed at construction.
        ActivityExtensionsKt.addFriend(this.activity, this.userId, this.displayName, this.source, new DisconnectionAction(this.activity, 10, this.onDone));
    }
}
