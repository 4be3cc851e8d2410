/*
 * Two Compose lambdas over the same captured MainActivityAction and SpotlightLambda, both
 * rendering BrandLogoToolbar with them. Kind 0 acts as skippable content that reads the caller's
 * flags. Kind 1 acts as a restart call that renders unconditionally with recomputed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.base.adapters.ui.BrandLogoToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrandLogoToolbarLambda implements Function2 {
    public final /* synthetic */ MainActivityAction brandLogo;
    public final /* synthetic */ SpotlightLambda toolbarConfig;
    public final /* synthetic */ int kind;

    /**
     * The two-argument form selects kind 0.
     */
    public BrandLogoToolbarLambda(MainActivityAction mainActivityAction, SpotlightLambda spotlightLambda) {
        kind = 0;
        brandLogo = mainActivityAction;
        toolbarConfig = spotlightLambda;
    }

    /**
     * The extra int only distinguishes this overload; its value is ignored and kind is set to 1.
     */
    public BrandLogoToolbarLambda(MainActivityAction mainActivityAction, SpotlightLambda spotlightLambda, int i) {
        kind = 1;
        brandLogo = mainActivityAction;
        toolbarConfig = spotlightLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SpotlightLambda spotlightLambda = this.toolbarConfig;
        MainActivityAction mainActivityAction = this.brandLogo;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0:
                int intValue = num.intValue();
                Unit unit2 = Unit.INSTANCE;
                // Skipping is possible only when the two low bits of the flags equal 2: 6 gives 2
                // and may skip, while 7 gives 3 and renders. Bit 0 is passed to shouldExecute too,
                // and when it declines, the composer jumps past the group with skipToGroupEnd
                // instead of rendering.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    BrandLogoToolbarKt.BrandLogoToolbar(mainActivityAction, spotlightLambda, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit2;
            default:
                // Calling getClass on the Integer throws if it is null; the flags themselves come
                // from the constant 1, not from the argument.
                num.getClass();
                BrandLogoToolbarKt.BrandLogoToolbar(mainActivityAction, spotlightLambda, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
