/*
 * Draws the app toolbar inside the app theme in two stages, selected by kind. Kind 0 passes a
 * kind-1 copy of itself, wrapped by ComposableLambdaKt.c, to ThemedContent. Any other kind draws
 * AppToolbar with the stored title, a brand-logo slot built from callbacks and menu, and an
 * actions slot built from theme. Both stages skip to the group end when the composer declines to
 * run them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.base.adapters.ui.AppToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppToolbarLambda implements Function2 {
    /**
     * 0 selects the theme wrapper; any other value draws the toolbar itself.
     */
    public final int kind;
    public final String title;
    public final MainActivityAction callbacks;
    public final SpotlightLambda menu;
    public final SwitchedFunction0 theme;

    public AppToolbarLambda(String title, MainActivityAction callbacks, SpotlightLambda menu, SwitchedFunction0 theme, int kind) {
        this.kind = kind;
        this.title = title;
        this.callbacks = callbacks;
        this.menu = menu;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean shouldBeTrue = false;
        switch (flags) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags2 = ((Number) obj2).intValue();
                // Asks the composer to run the body unless the low two flag bits equal 2; when it
                // declines, skipToGroupEnd reuses the earlier output.
                if (composer.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // A fresh kind-1 instance carries the same four captured values into the
                    // themed content.
                    AppToolbarLambda lambda = new AppToolbarLambda(title, callbacks, menu, theme, 1);
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(237341581, lambda, composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int flags3 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    FontWeight fontWeight = FontWeight.i;
                    ComposableLambdaImpl brandLogo = ComposableLambdaKt.c(1229581409, new BrandLogoToolbarLambda(callbacks, menu), composer2);
                    // shouldBeTrue is never reassigned, so this dispatcher is always built with 0.
                    ComposableLambdaImpl actions = ComposableLambdaKt.c(1379445208, new ComposeLambdaDispatcher4(theme, shouldBeTrue ? 1 : 0), composer2);
                    // The title goes first and the two slot lambdas sixth and seventh; the other
                    // constants are passed as they stand.
                    AppToolbarKt.AppToolbar(title, null, true, fontWeight, 1, brandLogo, actions, null, composer2, 1772928, 130);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
