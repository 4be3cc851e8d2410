/*
 * Maps a DynamicScheme argument to a color-utility value chosen by variant, reading from the
 * captured MaterialDynamicColors. Some variants return one accessor's result directly; others call
 * two accessors and return a newly built ToneDeltaPair. Several variants share a sequence: 0 and 3
 * use e then d, 1 and 7 use i then h, 2 and 9 use g then f, and 13 and every unlisted variant use
 * b then a.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.ToneDeltaPair;

import java.util.function.Function;

public final class ToneDeltaPairFactory implements Function {
    public final int variant;
    public final MaterialDynamicColors colors;

    public ToneDeltaPairFactory(MaterialDynamicColors materialDynamicColors, int i) {
        this.variant = i;
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.variant;
        MaterialDynamicColors materialDynamicColors = this.colors;
        // The cast runs before the switch, so an argument that is not a DynamicScheme throws
        // ClassCastException in every variant.
        DynamicScheme scheme = (DynamicScheme) obj;
        switch (i) {
            case 0:
                materialDynamicColors.e();
                materialDynamicColors.d();
                // Each call returns a fresh ToneDeltaPair rather than a shared one, so two results
                // are never the same object.
                return new ToneDeltaPair();
            case 1:
                materialDynamicColors.i();
                materialDynamicColors.h();
                return new ToneDeltaPair();
            case 2:
                materialDynamicColors.g();
                materialDynamicColors.f();
                return new ToneDeltaPair();
            case 3:
                materialDynamicColors.e();
                materialDynamicColors.d();
                return new ToneDeltaPair();
            case 4:
                return materialDynamicColors.d();
            case 5:
                return materialDynamicColors.a();
            case 6:
                return materialDynamicColors.e();
            case 7:
                materialDynamicColors.i();
                materialDynamicColors.h();
                return new ToneDeltaPair();
            case 8:
                return materialDynamicColors.f();
            case 9:
                materialDynamicColors.g();
                materialDynamicColors.f();
                return new ToneDeltaPair();
            case 10:
                return materialDynamicColors.h();
            case 11:
                return materialDynamicColors.i();
            case 12:
                return materialDynamicColors.g();
            case 13:
                materialDynamicColors.b();
                materialDynamicColors.a();
                return new ToneDeltaPair();
            case 14:
                return materialDynamicColors.b();
            default:
                materialDynamicColors.b();
                materialDynamicColors.a();
                return new ToneDeltaPair();
        }
    }
}
