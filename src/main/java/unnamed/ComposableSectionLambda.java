/*
 * Bundles three composable calls behind one Function2, chosen by kind. Kind 0 calls
 * AlertDialogKt.b with a Modifier and a Shape, kind 1 calls StepUpCalendarMonth with a month state
 * and an ArrayList, and any other kind calls StepsToolTipBubble with a message and a Modifier. All
 * three pass the two stored long colors straight through. primary and secondary are untyped, so
 * each branch casts them back according to what the matching constructor stored.
 */
package unnamed;

import androidx.compose.material.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.daltedex.stepup.activities.history.StepUpCalendarMonthUiState;
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt;
import com.daltedex.stepup.activities.history.StepsToolTipBubbleKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSectionLambda implements Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final long backgroundColor;
    public final long contentColor;

    /**
     * The caller picks kind here, so this constructor serves kinds 0 and 1; the flags argument is
     * not stored.
     */
    public ComposableSectionLambda(Object primary, Object secondary, long backgroundColor, long contentColor, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
    }

    /**
     * Always yields kind 2, which lands in the default branch; the message goes in secondary and
     * the Modifier in primary.
     */
    public ComposableSectionLambda(String secondary, long backgroundColor, long contentColor, Modifier primary, int flags) {
        this.kind = 2;
        this.secondary = secondary;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.primary = primary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier) primary;
                Shape shape = (Shape) secondary;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AlertDialogKt.b(modifier, shape, this.backgroundColor, this.contentColor, composer, updatedFlags);
                return unit;
            }
            case 1: {
                StepUpCalendarMonthUiState dataModel = (StepUpCalendarMonthUiState) primary;
                ArrayList haptics = (ArrayList) secondary;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The other two branches pass the constant 1 to updateChangedFlags, but this one
                // passes 9; no stored mask is involved in any branch.
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(9);
                StepUpCalendarViewComposeKt.StepUpCalendarMonth(dataModel, haptics, this.backgroundColor, this.contentColor, composer2, updatedFlags2);
                return unit;
            }
            default: {
                String message = (String) secondary;
                Modifier modifier2 = (Modifier) primary;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(1);
                StepsToolTipBubbleKt.StepsToolTipBubble(message, this.backgroundColor, this.contentColor, modifier2, composer3, updatedFlags3);
                return unit;
            }
        }
    }
}
