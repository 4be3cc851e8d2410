/*
 * Adapts eight fixed one-argument functions to java.util.function.Consumer, so they can be
 * supplied where a Consumer is required. caseIndex selects which of qy0.a, oy0.a, vy0.a, py0.a,
 * ry0.a, ty0.a, sy0.a or uy0.a receives each accepted value. Any result from that function is
 * discarded, because accept returns void.
 */
package unnamed;

import ads_mobile_sdk.oy0;
import ads_mobile_sdk.py0;
import ads_mobile_sdk.qy0;
import ads_mobile_sdk.ry0;
import ads_mobile_sdk.sy0;
import ads_mobile_sdk.ty0;
import ads_mobile_sdk.uy0;
import ads_mobile_sdk.vy0;
import ads_mobile_sdk.yy0;

import java.util.function.Consumer;

import kotlin.reflect.KProperty;

public final class SyncActionConsumer implements Consumer {
    /**
     * Values 0 to 6 map to the first seven functions in the order listed. Any other value,
     * negative ones included, selects uy0.a.
     */
    public final int caseIndex;

    public SyncActionConsumer(int i) {
        this.caseIndex = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Reading the static yy0.E forces the yy0 class to be initialised before the call.
                // The accepted object is passed on as it is, including null.
                KProperty[] properties = yy0.E;
                qy0.a.invoke(obj);
                return;
            case 1:
                KProperty[] properties2 = yy0.E;
                oy0.a.invoke(obj);
                return;
            case 2:
                KProperty[] properties3 = yy0.E;
                vy0.a.invoke(obj);
                return;
            case 3:
                KProperty[] properties4 = yy0.E;
                py0.a.invoke(obj);
                return;
            case 4:
                KProperty[] properties5 = yy0.E;
                ry0.a.invoke(obj);
                return;
            case 5:
                KProperty[] properties6 = yy0.E;
                ty0.a.invoke(obj);
                return;
            case 6:
                KProperty[] properties7 = yy0.E;
                sy0.a.invoke(obj);
                return;
            default:
                KProperty[] properties8 = yy0.E;
                uy0.a.invoke(obj);
                return;
        }
    }
}
