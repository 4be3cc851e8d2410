/*
 * Acts as a Choreographer frame callback whose action depends on kind. Kind 1 schedules a
 * ContextTask on the main looper, kind 0 runs the target cast to a_2, and any other kind runs the
 * stored Runnable. The frame time passed to doFrame is never read.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ChoreographerFrameTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object target;

    public ChoreographerFrameTask(int n, Runnable runnable) {
        this.kind = n;
        this.target = runnable;
    }

    /**
     * The initializer argument is not stored; only the context is kept, and kind is set to 1.
     */
    public ChoreographerFrameTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.kind = 1;
        this.target = context;
    }

    @Override
    public final void doFrame(long l) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            default: {
                ((Runnable)object).run();
                return;
            }
            case 0: {
                ((androidx.dynamicanimation.animation.a_2)object).run();
                return;
            }
            case 1: 
        }
        // Runs the task on the main looper after a randomized delay of 5 to 6 seconds
        Context context = (Context)object;
        Handler handler = Handler.createAsync(Looper.getMainLooper());
        // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay is 5000 to 5999 ms;
        // a draw of 250 gives 5250 ms.
        int n2 = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new ContextTask(context, 0), n2 + 5000);
    }
}
