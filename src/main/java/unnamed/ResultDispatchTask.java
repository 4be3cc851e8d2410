/*
 * Runs one of four deferred calls, selected by kind, each combining a target, a request code and a
 * payload. Kind 0 calls a on an activity result registry with the code and the value held in a
 * SynchronousResult. Kind 1 calls b on the registry with the code, 0 and an Intent carrying an
 * IntentSender exception. Kind 2 passes the code and payload through a DeviceProfileWriter field.
 * Any other kind hands the target, a Bitmap and the code to a static helper.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;

public final class ResultDispatchTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int requestCode;
    
    /**
     * Fixes kind at 3, which reaches the default branch, so the target and Bitmap here always
     * match what that branch casts to.
     */
    public ResultDispatchTask(com.vungle.ads.internal.util.j target, Bitmap thumbnailBitmap, int requestCode) {
        this.kind = 3;
        this.target = target;
        this.payload = thumbnailBitmap;
        this.requestCode = requestCode;
    }

    /**
     * The payload is taken as Object and only cast inside run, so a payload that doesn't fit its
     * kind throws ClassCastException when the task runs, not when it is built.
     */
    public ResultDispatchTask(Object target, int requestCode, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult)this.payload;
                ((ComponentActivity$activityResultRegistry$1)this.target).a(this.requestCode, synchronousResult.a);
                break;
            }
            case 1: {
                ActivityResultRegistry registry = (ComponentActivity$activityResultRegistry$1)this.target;
                IntentSender.SendIntentException ex = (IntentSender.SendIntentException)this.payload;
                // The Intent uses the intent-sender request action and carries the exception under
                // the send-intent-exception extra; 0 is passed between the code and the Intent.
                registry.b(this.requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", ex));
                break;
            }
            case 2: {
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter)this.target;
                // The payload goes on as Object without any cast.
                deviceProfileWriter.b.a(this.requestCode, this.payload);
                break;
            }
            default: {
                com.vungle.ads.internal.util.i.a((com.vungle.ads.internal.util.j)this.target, (Bitmap)this.payload, this.requestCode);
                break;
            }
        }
    }
}
