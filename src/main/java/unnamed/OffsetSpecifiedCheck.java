/*
 * Reports, as a boxed Boolean, whether the provider's packed value differs from the unspecified
 * marker. Both kind values run the identical test, so kind only tells instances apart.
 */
package unnamed;

import androidx.compose.foundation.text.selection.OffsetProvider;

import kotlin.jvm.functions.Function0;

public final class OffsetSpecifiedCheck implements Function0 {
    public final int kind;
    public final OffsetProvider provider;

    public OffsetSpecifiedCheck(OffsetProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        boolean specified = false;
        OffsetProvider provider = this.provider;
        // Sign bits are masked off and the result compared with the packed (NaN, NaN) unspecified offset
        switch (kind) {
            case 0:
                // Because both sign bits are masked first, a value that differs from the marker
                // only in those bits still counts as unspecified and returns false.
                if ((0x7fffffff7fffffffL & provider.a()) != 9205357640488583168L) {
                    specified = true;
                }
                break;
            default:
                if ((0x7fffffff7fffffffL & provider.a()) != 9205357640488583168L) {
                    specified = true;
                }
        }

        return specified;
    }
}
