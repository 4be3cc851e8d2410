/*
 * Runnable with two modes. Mode 0 submits a mode-1 copy of itself to a new single-thread pool.
 * Mode 1 calls ProfileInstaller.b with the context, a ProfileWriteExecutor, ProfileInstaller.a and
 * false, on whatever thread runs it.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProfileInstallTask implements Runnable {
    public final int mode;
    public final Context context;

    public ProfileInstallTask(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            // With no core threads, a zero keep-alive and an unbounded queue, one worker runs the
            // mode-1 task and then exits once the queue is empty.
            case 0:
                // Hands the profile write to a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileInstallTask(context, 1));
                return;
            default:
                ProfileInstaller.b(context, new ProfileWriteExecutor(0), ProfileInstaller.a, false);
                return;
        }
    }
}
