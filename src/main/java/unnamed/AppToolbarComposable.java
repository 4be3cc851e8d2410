/*
 * Holds the arguments for one toolbar call and, when invoked with a Composer and a changed mask,
 * either emits AppToolbarKt.AppToolbar with them or calls composer.G() instead.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.base.adapters.ui.AppToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppToolbarComposable implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final boolean enabled;
    public final FontWeight fontWeight;
    public final Function2 icon;
    public final Function3 content;

    public AppToolbarComposable(String title, Function0 onClick, boolean enabled, FontWeight fontWeight, Function2 icon, Function3 content) {
        this.title = title;
        this.onClick = onClick;
        this.enabled = enabled;
        this.fontWeight = fontWeight;
        this.icon = icon;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The low bit of changed and whether its low two bits differ from 2 are passed to
        // composer.r; for example changed = 2 gives 0 and false, while changed = 3 gives 1 and
        // true.
        if (composer.r(changed & 1, (changed & 3) != 2)) {
            AppToolbarKt.AppToolbar(this.title, this.onClick, this.enabled, this.fontWeight, 0, this.icon, this.content, null, composer, 0, 128);
        } else {
            composer.G();
        }
        return Unit.a;
    }
}
