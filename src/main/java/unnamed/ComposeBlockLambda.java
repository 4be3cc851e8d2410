/*
 * One Function2 class that stands in for eight different composable callbacks, picked by kind,
 * each calling one composable with the stored payload and a changed mask built from the stored
 * flags. The payload's runtime type must match the case for its kind, since invoke casts it
 * without checking.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.RowKt;

import com.daltedex.stepup.activities.SettingsComposeKt;
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt;
import com.daltedex.stepup.base.compose.MessagingContainerKt;
import com.daltedex.stepup.base.compose.MessagingState;
import com.daltedex.stepup.recap.ui.RecapHeaderKt;
import com.daltedex.stepup.widget.StepCountWidgetComposeKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final Object payload;
    public final int flags;
    public final int kind;

    /**
     * Always yields kind 6, where flags reaches StepCountWidget as its first argument rather than
     * inside the changed mask.
     */
    public ComposeBlockLambda(int changedFlags, GlanceModifier modifier, int unused) {
        kind = 6;
        flags = changedFlags;
        payload = modifier;
    }

    /**
     * Kinds 0 to 5 name a case in invoke; any other value falls to the default, which needs an
     * ArrayList payload.
     */
    public ComposeBlockLambda(Object messagingState, int changedFlags, int overrideFlags) {
        kind = overrideFlags;
        payload = messagingState;
        flags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object revValue) {
        Composer composable = (Composer) composer;
        int revision = ((Integer) revValue).intValue();
        // Bit 0 is set before updateChangedFlags, so flags 4 becomes 5; cases 5 and 6 don't use
        // this result.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        switch (kind) {
            case 0:
                MessagingContainerKt.MessagingContainer((MessagingState) payload, composable, changed);
                break;
            case 1:
                RecapHeaderKt.RecapHeader((Function0) payload, composable, changed);
                break;
            case 2:
                SettingsComposeKt.FollowUsSection((Function1) payload, composable, changed);
                break;
            case 3:
                SnackbarHostKt.a((SnackbarHostState) payload, composable, changed);
                break;
            case 4:
                androidx.compose.material.SnackbarHostKt.a((androidx.compose.material.SnackbarHostState) payload, composable, changed);
                break;
            case 5:
                int bits = revision;
                // Case 5 tests the raw revision instead: its low bit, and whether its low two bits
                // differ from 2, go to r, so a revision of 2 passes 0 and false; when r returns
                // false, G runs in place of the row.
                if (composable.r(bits & 1, (3 & bits) != 2)) {
                    // The row's content is a RowContentRenderer built from the payload as a
                    // Context, the stored flags and kind 1, passed through ComposableLambdaKt.c
                    // with a fixed key.
                    RowKt.a(null, 1, ComposableLambdaKt.c(-1850490173, new RowContentRenderer((Context) payload, flags, 1), composable), composable, 3072, 1);
                } else {
                    composable.G();
                }
                break;
            case 6:
                StepCountWidgetComposeKt.StepCountWidget(flags, (GlanceModifier) payload, composable, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                StepUpCalendarViewComposeKt.DayLabelsRow((ArrayList) payload, composable, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
