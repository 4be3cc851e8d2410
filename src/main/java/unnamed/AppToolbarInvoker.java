/*
 * Captures every argument of one AppToolbarKt.AppToolbar call and replays it when invoked with a
 * Composer and an Integer, the two-argument shape Compose uses to restart a composable. The
 * Integer is only type-checked. The stored flags get their lowest bit set and go through
 * RecomposeScopeImplKt.updateChangedFlags, while changed is passed on as it was given.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.base.adapters.ui.AppToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppToolbarInvoker implements Function2 {
    public final String title;
    public final Function0 onNavigate;
    public final boolean enabled;
    public final FontWeight fontWeight;
    public final int maxLines;
    public final Function2 actions;
    public final Function3 navigationIcon;
    public final WindowInsets windowInsets;
    /**
     * Combined with 1 before each replay, so the lowest bit is always set whatever the constructor
     * received; for example 6 becomes 7 and 7 stays 7.
     */
    public final int flags;
    public final int changed;

    public AppToolbarInvoker(String title, Function0 onNavigate, boolean enabled, FontWeight fontWeight, int maxLines, Function2 actions, Function3 navigationIcon, WindowInsets windowInsets, int flags, int changed) {
        this.title = title;
        this.onNavigate = onNavigate;
        this.enabled = enabled;
        this.fontWeight = fontWeight;
        this.maxLines = maxLines;
        this.actions = actions;
        this.navigationIcon = navigationIcon;
        this.windowInsets = windowInsets;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        AppToolbarKt.AppToolbar(this.title, this.onNavigate, this.enabled, this.fontWeight, this.maxLines, this.actions, this.navigationIcon, this.windowInsets, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
        return Unit.INSTANCE;
    }
}
