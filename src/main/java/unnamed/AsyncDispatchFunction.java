/*
 * Resolves an input into a ListenableFuture using one of three behaviours, picked by kind and
 * applied to target, which is cast to the type that branch needs. Kind 0 starts a ProgramFetchTask
 * on programStore and returns the future after handing it to the event logger. Kind 1 chains a
 * ByteResponseHandler when source.m is set, and otherwise fails. Every other kind ignores the
 * input and returns client.c.a().
 */
package unnamed;

import ads_mobile_sdk.bm3;
import ads_mobile_sdk.if3;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.mf3;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.zu2;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class AsyncDispatchFunction implements AsyncFunction {
    public final int kind;
    public final Object target;

    public AsyncDispatchFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        switch (this.kind) {
            case 0:
                if3 request = (if3) this.target;
                bm3 programStore = (bm3) request.b;
                ts3 eventLogger = programStore.c;
                lq0 eventId = lq0.EVENT_ID_DG_STORAGE_GET_PROGRAM;
                // The future passed to eventLogger is the same one that is returned, so the logged
                // work and the caller's result are a single operation.
                ListenableFuture future = Futures.j(programStore.b, new ProgramFetchTask(programStore, 1));
                eventLogger.a(eventId, future);
                return future;
            case 1:
                mf3 source = (mf3) this.target;
                // When source.m is false, the input is cast to Throwable and returned as a failed
                // future, so in that case apply must be given a Throwable or the cast throws
                // ClassCastException.
                return source.m ? Futures.k(source.d.d(), new ByteResponseHandler(source, 0), MoreExecutors.a()) : Futures.e((Throwable) obj);
            default:
                zu2 client = (zu2) this.target;
                return client.c.a();
        }
    }
}
