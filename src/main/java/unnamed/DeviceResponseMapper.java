/*
 * One java.util.function.Function whose behavior is fixed by kind at construction. Each kind casts
 * the input to the type its target expects and returns that target's result. An input of the wrong
 * type for the chosen kind fails with ClassCastException at the cast, before any target runs.
 */
package unnamed;

import com.samsung.android.sdk.health.data.response.DeviceResponse;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class DeviceResponseMapper implements Function {
    public final int kind;

    public DeviceResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Kind 0 expects a String, 1 and 4 a List, and 2 and 3 take the value uncast but cast
        // their result to AtomicInteger. Kinds 5 through 9, and every value outside 0 to 9, expect
        // a DeviceResponse.
        switch (kind) {
            case 0:
                return com.samsung.android.sdk.health.data.b0.a((String) value);
            case 1:
                return com.samsung.android.sdk.health.data.n0.a((List) value);
            case 2:
                return (AtomicInteger) ads_mobile_sdk.fn.a.invoke(value);
            case 3:
                return (AtomicInteger) ads_mobile_sdk.gn.a.invoke(value);
            case 4:
                return com.samsung.android.sdk.health.data.r0.a((List) value);
            case 5:
                return com.samsung.android.sdk.health.data.u.a((DeviceResponse) value);
            case 6:
                return com.samsung.android.sdk.health.data.v.a((DeviceResponse) value);
            case 7:
                return com.samsung.android.sdk.health.data.w.a((DeviceResponse) value);
            case 8:
                return com.samsung.android.sdk.health.data.x.a((DeviceResponse) value);
            case 9:
                return com.samsung.android.sdk.health.data.y.a((DeviceResponse) value);
            default:
                return com.samsung.android.sdk.health.data.z.a((DeviceResponse) value);
        }
    }
}
