/*
 * Guava Function that maps a fetch failure to RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION. When
 * owner.f holds and retryAttempt is below owner.g, it also schedules a DeferredCallbackRunner for
 * this attempt through owner.e.
 */
package unnamed;

import ads_mobile_sdk.nw3;
import ads_mobile_sdk.qw3;
import ads_mobile_sdk.rw3;

import com.google.common.base.Function;

public final class RetryFetchFunction implements Function {

    public final rw3 owner;
    public final int retryAttempt;

    public RetryFetchFunction(rw3 owner, int retryAttempt) {
        this.owner = owner;
        this.retryAttempt = retryAttempt;
    }

    @Override
    public final Object apply(Object input) {
        nw3 failure = (nw3) input;
        rw3 owner = this.owner;
        // Schedules another attempt with exponential backoff while attempts remain
        if (owner.f && retryAttempt < owner.g) {
            // The delay doubles with each attempt: with owner.h of 500 and retryAttempt 3, it is
            // 500 * 8 = 4000.
            owner.e.a(new DeferredCallbackRunner(owner, retryAttempt, 3), owner.h * ((long) Math.pow(2.0d, retryAttempt)));
        }
        return qw3.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
    }
}
