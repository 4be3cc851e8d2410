/*
 * Runs as a Callable one of two tasks chosen by mode, over three captured values whose types
 * depend on that mode. Mode 0 takes a Processor, an output list and a work spec id. It appends the
 * results of D().a for that id to the list, then returns C().n for the same id. Other modes pass
 * an event and a byte array to the handler's a.a, with null between them, and return null.
 */
package unnamed;

import ads_mobile_sdk.bm3;
import ads_mobile_sdk.iv2;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkerCallable implements Callable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Serializable payload;

    public WorkerCallable(Object first, Object second, Serializable payload, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.payload = payload;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Serializable serializable = this.payload;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (this.mode) {
            case 0:
                Processor processor = (Processor) firstValue;
                ArrayList tags = (ArrayList) secondValue;
                String workSpecId = (String) serializable;
                String tag = Processor.l;
                WorkDatabase workDatabase = processor.e;
                // The list is filled as a side effect before the return, so the caller should read
                // it only after call completes; the shared list is not synchronized here.
                tags.addAll(workDatabase.D().a(workSpecId));
                return workDatabase.C().n(workSpecId);
            default:
                bm3 signalHandler = (bm3) firstValue;
                iv2 event = (iv2) secondValue;
                byte[] signal = (byte[]) serializable;
                // The middle argument is always null in this branch.
                signalHandler.a.a(event, null, signal);
                return null;
        }
    }
}
