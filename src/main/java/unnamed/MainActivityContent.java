/*
 * Builds the activity's composable content as three nested layers chosen by screenId. Layer 0
 * applies AppTheme around a layer-1 instance, layer 1 applies ThemedSurface around a layer-2
 * instance, and any other value creates a nav controller and shows StepUpNavHost starting at the
 * activity's startDestination. Each layer receives the Composer and an Integer flag mask. It emits
 * its content only when the composer agrees to execute, and otherwise skips to the end of its
 * group.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import com.daltedex.stepup.activities.StepUpActivity;
import com.daltedex.stepup.activities.StepUpActivityKt;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MainActivityContent implements Function2 {
    public final int screenId;
    public final StepUpActivity activity;

    public MainActivityContent(StepUpActivity stepUpActivity, int i) {
        this.screenId = i;
        this.activity = stepUpActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StepUpActivity stepUpActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.screenId) {
            case 0:
                int flags = StepUpActivity.NO_FLAGS;
                // A mask whose low two bits equal 2 passes false as the first argument, and the
                // lowest bit of the mask is passed as the second.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ThemeKt.AppTheme(false, ComposableLambdaKt.c(1483033884, new MainActivityContent(stepUpActivity, 1), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                int flags2 = StepUpActivity.NO_FLAGS;
                // Runs the same test as the other layers, with the arguments in the order that
                // composer.r takes them.
                if (composer.r(intValue & 1, (intValue & 3) == 2 ? false : true)) {
                    ThemeKt.ThemedSurface(ComposableLambdaKt.c(-1488607312, new MainActivityContent(stepUpActivity, 2), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                int flags3 = StepUpActivity.NO_FLAGS;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Passes an empty Navigator array to NavHostControllerKt.b and hands the
                    // result, together with the activity's start destination, to the nav host.
                    StepUpActivityKt.StepUpNavHost(NavHostControllerKt.b(new Navigator[0], composer), stepUpActivity.startDestination, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
