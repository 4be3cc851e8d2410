/*
 * Runs a Result-returning block, optionally under a time limit, mapping timeouts and other
 * exceptions to a fallback Result from onTimeout while letting ordinary cancellation propagate.
 */
package com.daltedex.stepup.utlities

import com.daltedex.stepup.network.beans.Result
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun <T> addTimeOutOnCondition(
    block: suspend () -> Result<T>,
    isTimeoutEnabled: () -> Boolean,
    timeoutMillis: Long,
    onTimeout: (Throwable?) -> Result<T>
): Result<T> {
    if (!isTimeoutEnabled()) {
        // ✅ Timeout disabled → just run block, no timeout
        return block()
    }

    // TimeoutCancellationException extends CancellationException, so its catch must come first or
    // timeouts would be rethrown.
    return try {
        withTimeout(timeoutMillis) {
            block()
        }
    } catch (e: TimeoutCancellationException) {
        // ✅ only timeouts
        onTimeout(e)
    } catch (e: CancellationException) {
        // ✅ coroutine cancellation → rethrow
        throw e
    } catch (e: Exception) {
        // ✅ handlers (non-cancellation crashes)
        onTimeout(e)
    }
}
