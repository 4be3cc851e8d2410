/*
 * Routes a remote binder's death to the object registered for it, with the handling chosen by the
 * integer given at construction. Variant 0 fails a ServiceConnection with a RemoteException.
 * Variant 1 logs, fails the pending tasks of an lc3 and empties its two collections. Any other
 * value hands the target to r1.a. The target is cast on every call, so it must match the variant
 * or binderDied throws ClassCastException.
 */
package unnamed;

import ads_mobile_sdk.lc3;
import ads_mobile_sdk.x93;

import android.os.IBinder;
import android.os.RemoteException;

import androidx.health.platform.client.impl.ipc.internal.ServiceConnection;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Iterator;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    /**
     * Picks the branch in binderDied; only 0 and 1 have their own handling, and every other value
     * takes the default branch.
     */
    public final int variant;
    public final Object target;

    public BinderDeathRecipient(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        switch (this.variant) {
            case 0:
                ServiceConnection serviceConnection = (ServiceConnection) this.target;
                // The getClass call dereferences field c, so a null c fails here with
                // NullPointerException before the connection is failed.
                serviceConnection.c.getClass();
                serviceConnection.c(new RemoteException("Binder died"));
                return;
            case 1:
                lc3 remoteService = (lc3) this.target;
                remoteService.b.a("reportBinderDeath", new Object[0]);
                // fails when a death listener has been set
                if (remoteService.j.get() != null) {
                    throw new ClassCastException();
                }
                remoteService.b.a("%s : Binder has died.", new Object[]{remoteService.c});
                // A request whose task source is null is skipped rather than failed, and all
                // requests are cleared afterwards either way.
                Iterator requests = remoteService.d.iterator();
                while (requests.hasNext()) {
                    TaskCompletionSource taskCompletionSource = ((x93) requests.next()).a;
                    if (taskCompletionSource != null) {
                        taskCompletionSource.c(new RemoteException(String.valueOf(remoteService.c).concat(" : Binder has died.")));
                    }
                }
                remoteService.d.clear();
                // Holding f makes failing and clearing e a single step with respect to any other
                // code that locks f.
                synchronized (remoteService.f) {
                    Iterator sources = remoteService.e.iterator();
                    while (sources.hasNext()) {
                        ((TaskCompletionSource) sources.next()).c(new RemoteException(String.valueOf(remoteService.c).concat(" : Binder has died.")));
                    }
                    remoteService.e.clear();
                }
                return;
            default:
                com.samsung.android.sdk.health.data.r1.a((com.samsung.android.sdk.health.data.r1) this.target);
                return;
        }
    }
}
