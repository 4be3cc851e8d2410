/*
 * Turns a network exception into a failure response. The index tells which exception type to
 * expect, the matching event is logged through the fetcher's g, and a new pr0 built with the HTTP
 * runtime exception failure status is returned.
 */
package unnamed;

import ads_mobile_sdk.bv2;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.or0;
import ads_mobile_sdk.pr0;
import ads_mobile_sdk.ul3;

import com.google.common.base.Function;

import java.net.SocketException;
import java.net.UnknownHostException;

public final class ExceptionToFailureMapper implements Function {
    public final int index;
    public final bv2 fetcher;

    public ExceptionToFailureMapper(bv2 fetcher, int i) {
        this.index = i;
        this.fetcher = fetcher;
    }

    /**
     * Both branches return the same status and differ only in the logged event. Index 0 expects an
     * UnknownHostException and any other index a SocketException, so an argument of the other type
     * fails at the cast before anything is logged.
     */
    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        int i = this.index;
        ul3 failureStatus = ul3.STATUS_FAILURE_INVALID_RESPONSE_HTTP_RUNTIME_EXCEPTION;
        bv2 fetcher = this.fetcher;
        switch (i) {
            case 0:
                UnknownHostException unknownHostException = (UnknownHostException) obj;
                fetcher.g.b(lq0.EVENT_ID_ORCAS_FETCHER_PROGRAM_UNKNOWN_HOST_EXCEPTION);
                or0 builder = pr0.z();
                builder.c(failureStatus);
                return (pr0) builder.b();
            default:
                SocketException socketException = (SocketException) obj;
                fetcher.g.b(lq0.EVENT_ID_ORCAS_FETCHER_PROGRAM_SOCKET_EXCEPTION);
                or0 builder2 = pr0.z();
                builder2.c(failureStatus);
                return (pr0) builder2.b();
        }
    }
}
