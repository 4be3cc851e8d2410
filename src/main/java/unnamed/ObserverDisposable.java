/*
 * Wraps one two-argument observer and serves two roles. As an RxJava BiConsumer it forwards each
 * pair, together with the observer, to Repository.a. As a snapshot observer handle, dispose
 * replaces the shared SnapshotKt.h list using that observer.
 */
package unnamed;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.SnapshotKt;

import com.zendalor.android.data.Repository;

import io.reactivex.functions.BiConsumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

// Snapshot observer disposable.
public final class ObserverDisposable implements BiConsumer, ObserverHandle {
    public final Function2 observer;

    public ObserverDisposable(Function2 function2) {
        this.observer = function2;
    }

    @Override
    public void accept(Object first, Object second) {
        Repository.a(this.observer, first, second);
    }

    @Override
    public void dispose() {
        Function2 function2 = this.observer;
        // Holding SnapshotKt.c keeps the read and the reassignment of SnapshotKt.h together, so a
        // concurrent update under the same lock is not lost between them.
        synchronized (SnapshotKt.c) {
            SnapshotKt.h = CollectionsKt.U((Iterable) SnapshotKt.h, function2);
        }
    }
}
