/*
 * Chains a step onto a Guava ListenableFuture transform, with the step chosen by kind. Kinds 0 and
 * 1 take a dm3 and an iv2: they start storage.a.a(response), hand that future to the dm3's tracker
 * under EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA, and return the same future. Any other kind reads a
 * provider through the component's b.f field and asks the qj3 it yields for a future for the
 * stored Context.
 */
package unnamed;

import ads_mobile_sdk.dm3;
import ads_mobile_sdk.iv2;
import ads_mobile_sdk.lq0;
import ads_mobile_sdk.qj3;
import ads_mobile_sdk.ts3;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public final class MetadataUploadAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public MetadataUploadAsyncFunction(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        int kind = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                dm3 storage = (dm3) owner;
                iv2 response = (iv2) argument;
                Void it = (Void) input;
                ts3 tracker = storage.d;
                lq0 eventId = lq0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                ListenableFuture future = storage.a.a(response);
                tracker.a(eventId, future);
                return future;
            }
            case 1: {
                dm3 storage = (dm3) owner;
                iv2 response = (iv2) argument;
                // Differs from kind 0 only in the type the input is cast to; both ignore the input
                // value, so the cast only checks the type of the upstream result.
                List it = (List) input;
                ts3 tracker = storage.d;
                lq0 eventId = lq0.EVENT_ID_ORCAS_STORAGE_UPDATE_METADATA;
                ListenableFuture future = storage.a.a(response);
                tracker.a(eventId, future);
                return future;
            }
            default: {
                ads_mobile_sdk.ia component = (ads_mobile_sdk.ia) owner;
                Context context = (Context) argument;
                Void it = (Void) input;
                return ((qj3) component.b.f.get()).a(context);
            }
        }
    }
}
