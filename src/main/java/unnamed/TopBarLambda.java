/*
 * Composable Function2 with two modes fixed by which constructor is used. Mode 0 assembles a top
 * app bar through AppBarKt.c with a fixed title, an actions slot wrapping SettingsItemComposable
 * around the stored function, and colors from two resources. Mode 1 renders a ThreeDotsButton
 * bound to the stored function.
 */
package unnamed;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import com.daltedex.stepup.activities.emailauth.ComposableSingletons$RecoveryEmailScreenComposeKt;
import com.daltedex.stepup.activities.ui.chat.ThreeDotsUIKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    public final int mode;
    public final Function0 content;

    public TopBarLambda(Function0 function0) {
        this.mode = 0;
        this.content = function0;
    }

    /**
     * Using this two-argument constructor selects mode 1 whatever i holds.
     */
    public TopBarLambda(int i, Function0 function0) {
        this.mode = 1;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.content;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Passes changed & 1 and whether the low two bits differ from 2 to composer.r;
                // changed 6 gives false and 7 gives true, and on false composer.G() is called
                // instead of the body.
                if (composer.r(changed & 1, (changed & 3) != 2)) {
                    // The actions slot is built with ComposableLambdaKt.c from a fixed number and
                    // a SettingsItemComposable with selector 5 wrapping the stored function.
                    ComposableLambdaImpl actions = ComposableLambdaKt.c(2069614597, new SettingsItemComposable(5, function0), composer);
                    float appBarDefault = TopAppBarDefaults.a;
                    // Both color resources are resolved through the composer on each run of this
                    // branch before being handed to TopAppBarDefaults.b.
                    TopAppBarColors colors = TopAppBarDefaults.b(ColorResources_androidKt.a(2131099701, composer), ColorResources_androidKt.a(2131100802, composer), composer, 54);
                    AppBarKt.c(ComposableSingletons$RecoveryEmailScreenComposeKt.titleContent, null, null, actions, 0.0f, null, colors, composer, 3078, 182);
                } else {
                    composer.G();
                }
                return unit;
            default:
                ((Integer) obj2).intValue();
                // Mode 1 ignores the incoming flags, which are only unboxed, and always passes
                // RecomposeScopeImplKt.a(1).
                ThreeDotsUIKt.ThreeDotsButton(function0, (Composer) obj, RecomposeScopeImplKt.a(1));
                return unit;
        }
    }
}
