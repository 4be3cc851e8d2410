/*
 * Compose lambda that places one stored content lambda inside a container composable chosen by
 * type, forwarding the composer it is given. Most branches hand the content to a library or app
 * composable together with a fixed constant passed through updateChangedFlags. Type 2 instead
 * calls the content directly and is the only branch that reads the incoming changed bits.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.material.AlertDialogKt;
import androidx.compose.material.MaterialTheme_androidKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material.SnackbarKt;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SheetDefaultsKt;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;
import com.daltedex.stepup.base.compose.ForcedDarkModeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableThemeWrapper implements Function2 {
    public final int type;
    public final ComposableLambdaImpl content;

    /**
     * The single-argument form always selects type 2, the direct pass-through branch.
     */
    public ComposableThemeWrapper(ComposableLambdaImpl composableLambdaImpl) {
        this.type = 2;
        this.content = composableLambdaImpl;
    }

    /**
     * The flags argument is not stored; only content and type are kept.
     */
    public ComposableThemeWrapper(ComposableLambdaImpl composableLambdaImpl, int flags, int type) {
        this.type = type;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the type 2 branch uses these bits; every other branch ignores them in favour of its
        // own constant.
        int intValue = ((Number) changedArg).intValue();
        switch (this.type) {
            // Each constant below belongs to its own target composable and is run through
            // updateChangedFlags before being handed on, so the values are not interchangeable
            // between branches.
            case 0:
                AlertDialogKt.c(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(439));
                break;
            case 1:
                ContextMenu_androidKt.c(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 2:
                // The body runs when the low two bits are not 2, or when bit 0 forces it; e.g.
                // intValue 2 gives false with force 0, so the content can be skipped, while
                // intValue 3 sets the force bit.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Function2 function2 = this.content;
                    // Zero changed bits are passed, so the content gets no hints about its
                    // parameters and decides for itself whether to recompose.
                    function2.invoke(composer, Integer.valueOf(0));
                } else {
                    // Skipping must still move the composer past this group so the slot table
                    // stays aligned with what was composed before.
                    composer.skipToGroupEnd();
                }
                break;
            case 3:
                ForcedDarkModeKt.forcedDarkMode(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 4:
                LazySaveableStateHolderKt.a(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 5:
                MaterialTheme_androidKt.a(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                ScaffoldKt.a(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
                break;
            case 7:
                SearchBarKt.a(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 8:
                SheetDefaultsKt.a(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            case 9:
                SnackbarKt.d(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 10:
                ThemeKt.ThemedContent(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            // Covers type 11 and any value outside 0 to 10.
            default:
                TimePickerDialogKt.a(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
        }
        return Unit.INSTANCE;
    }
}
