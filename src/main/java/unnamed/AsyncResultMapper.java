/*
 * Takes the qj3 argument and passes three things to Futures.k: the future returned by task.a(), a
 * ResultTransform built from the same task and 6, and MoreExecutors.a(). It returns that call's
 * future.
 */
package unnamed;

import ads_mobile_sdk.qj3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class AsyncResultMapper implements AsyncFunction {
    @Override
    public final ListenableFuture apply(Object obj) {
        qj3 task = (qj3) obj;
        return Futures.k(task.a(), new ResultTransform(task, 6), MoreExecutors.a());
    }
}
