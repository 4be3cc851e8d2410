/*
 * Replays one of two Material 3 defaults composables when invoked with a Composer. The
 * BottomSheetDefaults constructor sets kind 0 and the TabRowDefaults constructor sets kind 1.
 * Either way, invoke calls the stored object's a method with the captured elevations, container
 * colour, modifier and shape. The Integer argument is only type-checked, and a fixed flag constant
 * is used in its place.
 */
package unnamed;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DefaultsComposableLambda implements Function2 {
    /**
     * Fixed by the constructor that ran, so it always matches the runtime type of defaults that
     * invoke casts to.
     */
    public final int kind;
    public final Object defaults;
    public final Modifier modifier;
    public final float elevation;
    public final float tonalElevation;
    public final Shape shape;
    public final long containerColor;

    public DefaultsComposableLambda(BottomSheetDefaults bottomSheetDefaults, Modifier modifier, float elevation, float tonalElevation, Shape shape, long containerColor, int mask) {
        this.kind = 0;
        this.defaults = bottomSheetDefaults;
        this.modifier = modifier;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.shape = shape;
        this.containerColor = containerColor;
    }

    /**
     * Takes containerColor before shape, the reverse of the BottomSheetDefaults constructor, so
     * callers must match the order of the constructor they use.
     */
    public DefaultsComposableLambda(TabRowDefaults tabRowDefaults, Modifier modifier, float elevation, float tonalElevation, long containerColor, Shape shape, int mask) {
        this.kind = 1;
        this.defaults = tabRowDefaults;
        this.modifier = modifier;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.containerColor = containerColor;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object defaultsObject = this.defaults;
        switch (kind) {
            case 0:
                BottomSheetDefaults bottomSheetDefaults = (BottomSheetDefaults) defaultsObject;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                BottomSheetDefaults instance = BottomSheetDefaults.INSTANCE;
                // Passes the constant 196609 through updateChangedFlags instead of a
                // caller-supplied value; the tab-row branch uses 196657.
                bottomSheetDefaults.a(this.elevation, this.tonalElevation, RecomposeScopeImplKt.updateChangedFlags(196609), this.containerColor, composer, this.modifier, this.shape);
                return unit;
            default:
                TabRowDefaults tabRowDefaults = (TabRowDefaults) defaultsObject;
                Composer tabComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                tabRowDefaults.a(this.elevation, this.tonalElevation, RecomposeScopeImplKt.updateChangedFlags(196657), this.containerColor, tabComposer, this.modifier, this.shape);
                return unit;
        }
    }
}
