/*
 * Captures the arguments of a tracker info row composable and replays the call when the Compose
 * runtime invokes it with a composer. The boxed Integer argument is only null-checked. The change
 * flags come from the stored word with its lowest bit set, then passed through updateChangedFlags;
 * for example, 2 becomes 3 first.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.ui.theme.composables.tracker.TrackerInformationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TrackerInformationLambda implements Function2 {
    public final String text;
    /**
     * A packed long passed straight through to TrackerInfoRow without being read here.
     */
    public final long color;
    public final Function0 onAction;
    public final float size;
    public final int changedFlags;

    public TrackerInformationLambda(String str, long j, Function0 function0, float f, int i) {
        this.text = str;
        this.color = j;
        this.onAction = function0;
        this.size = f;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TrackerInformationScreenKt.TrackerInfoRow(this.text, this.color, this.onAction, this.size, composer, changed);
        return Unit.INSTANCE;
    }
}
