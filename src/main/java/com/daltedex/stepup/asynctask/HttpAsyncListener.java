package com.daltedex.stepup.asynctask;

import com.daltedex.stepup.stepmodel.ServerResult;

/**
 * Receives the result of an HttpAsyncTask on the main thread.
 */
public interface HttpAsyncListener<T> {
    void OnResponseReceived(ServerResult<T> result);
}
