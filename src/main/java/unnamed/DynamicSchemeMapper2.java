/*
 * Maps its argument to a value chosen by variant. Most variants take a DynamicScheme, null-check
 * it and return null. Case 4 returns MaterialDynamicColors.c() without reading the scheme, and
 * several variants end in a throw. Any variant outside 0–28 treats the argument as a
 * DeviceResponse and hands it to a0.a. None of the DynamicScheme cases reads the scheme's
 * contents.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.samsung.android.sdk.health.data.response.DeviceResponse;

import java.util.function.Function;

public final class DynamicSchemeMapper2 implements Function {
    /**
     * Fixed at construction and selects the switch branch on every apply call, so one instance
     * always takes the same path.
     */
    public final int variant;

    public DynamicSchemeMapper2(int variant) {
        this.variant = variant;
    }

    public DynamicSchemeMapper2(MaterialDynamicColors colors, int variant) {
        this.variant = variant;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                ((DynamicScheme) obj).getClass();
                return null;
            case 1: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 2:
                ((DynamicScheme) obj).getClass();
                return null;
            case 3: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 4: {
                DynamicScheme scheme = (DynamicScheme) obj;
                // The only DynamicScheme case that returns a non-null value; the result does not
                // depend on the scheme passed.
                return MaterialDynamicColors.c();
            }
            case 5:
                ((DynamicScheme) obj).getClass();
                return null;
            case 6:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 7:
                ((DynamicScheme) obj).getClass();
                return null;
            case 8:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 9:
                ((DynamicScheme) obj).getClass();
                return null;
            case 10:
                ((DynamicScheme) obj).getClass();
                return null;
            case 11: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 12:
                ((DynamicScheme) obj).getClass();
                return null;
            case 13: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 14:
                ((DynamicScheme) obj).getClass();
                return null;
            case 15: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 16:
                ((DynamicScheme) obj).getClass();
                return null;
            case 17: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 18:
                ((DynamicScheme) obj).getClass();
                return null;
            case 19: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 20: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 21:
                ((DynamicScheme) obj).getClass();
                return null;
            case 22:
                ((DynamicScheme) obj).getClass();
                throw null;
            case 23:
                ((DynamicScheme) obj).getClass();
                return null;
            case 24: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 25:
                ((DynamicScheme) obj).getClass();
                return null;
            case 26: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            case 27:
                ((DynamicScheme) obj).getClass();
                return null;
            case 28: {
                DynamicScheme scheme = (DynamicScheme) obj;
                throw null;
            }
            default:
                // The default branch is the one path that expects a DeviceResponse; passing a
                // DynamicScheme with a variant outside 0–28 fails this cast.
                return com.samsung.android.sdk.health.data.a0.a((DeviceResponse) obj);
        }
    }
}
