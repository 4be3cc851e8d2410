/*
 * Guava Function that forwards each byte array it receives to target.a together with a new z24 and
 * a boolean flag, and always returns null.
 */
package unnamed;

import ads_mobile_sdk.mf3;
import ads_mobile_sdk.z24;

import com.google.common.base.Function;

public final class ByteResponseHandler implements Function {
    public final int mode;
    public final mf3 target;

    public ByteResponseHandler(mf3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Mode 0 passes true as the flag; every other mode value passes false.
        switch (this.mode) {
            case 0:
                this.target.a(new z24(), (byte[]) obj, true);
                return null;
            default:
                this.target.a(new z24(), (byte[]) obj, false);
                return null;
        }
    }
}
