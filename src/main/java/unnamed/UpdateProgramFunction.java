/*
 * Two async steps of a program update flow, chosen by mode, both returning a ListenableFuture.
 * Mode 0 reads a Boolean. When it is false, it records a no-op event and completes at once with
 * the still-valid result. When it is true, it continues with programUpdater.c(0). Other modes read
 * a response and pass its parts to the loader held in programUpdater.c, with one or two payloads
 * depending on the status.
 */
package unnamed;

import ads_mobile_sdk.lq0;
import ads_mobile_sdk.pr0;
import ads_mobile_sdk.qw3;
import ads_mobile_sdk.rw3;
import ads_mobile_sdk.ul3;
import ads_mobile_sdk.wl3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class UpdateProgramFunction implements AsyncFunction {
    public final rw3 programUpdater;
    public final int mode;

    public UpdateProgramFunction(rw3 programUpdater, int mode) {
        this.mode = mode;
        this.programUpdater = programUpdater;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        switch (this.mode) {
            case 0:
                // A null value throws NullPointerException on unboxing, which fails this step
                // before either outcome.
                if (!((Boolean) value).booleanValue()) {
                    this.programUpdater.d.b(lq0.EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID);
                    return Futures.immediateFuture(qw3.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
                }
                return this.programUpdater.c(0);
            default:
                pr0 response = (pr0) value;
                wl3 loader = this.programUpdater.c;
                if (response.x() == ul3.STATUS_UPDATE_PROGRAM_BYTECODE) {
                    return loader.a(response.w(), response.v().i());
                }
                if (response.x() == ul3.STATUS_UPDATE_VM_AND_PROGRAM_BYTECODE) {
                    // Only this status adds y().i() between the two values used in the case above.
                    return loader.a(response.w(), response.y().i(), response.v().i());
                }
                // Any status other than the two handled above goes to
                // MultiPurposeFunctions.throwAssertionError. The null return that follows is
                // reached only if that call returns.
                MultiPurposeFunctions.throwAssertionError("Unreachable");
                return null;
        }
    }
}
