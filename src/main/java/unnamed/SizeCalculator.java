/*
 * Static helpers that add the result of a library routine applied to value to two or three
 * caller-supplied ints, returning the int sum.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzig;
import com.google.android.gms.internal.play_billing.zzfx;

public abstract class SizeCalculator {
    public static int sumSizes(int value, int first, int second) {
        return zzfx.u(value) + first + second;
    }

    public static int sumSizesFour(int value, int first, int second, int third) {
        return zzfx.u(value) + first + second + third;
    }

    /**
     * Same shape as sumSizes but routed through zzig.w, while sumSizesBytes uses zzpv.c.
     */
    public static int sumSizesLong(int value, int first, int second) {
        return zzig.w(value) + first + second;
    }

    public static int sumSizesBytes(int value, int first, int second) {
        return zzpv.c(value) + first + second;
    }
}
