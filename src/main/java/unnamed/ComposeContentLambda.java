/*
 * A Compose content lambda that, when invoked with a Composer, renders one of two composables from
 * arguments captured at construction: mode 0 calls AdditionalInfoRow and mode 1 calls KlipyGrid.
 * Each constructor fixes the mode and packs its arguments into the same shared fields, and invoke
 * casts them back to the types the chosen composable expects. The field a constructor writes and
 * the field invoke reads must therefore stay paired, or invoke fails with a ClassCastException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;
import com.daltedex.stepup.fragments.AdditionalInfoComposableKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    // Mode 0 renders AdditionalInfoRow, mode 1 renders KlipyGrid; both share the fields below.
    public final int mode;
    public final Object iconOrItems;
    public final Object labelOrVideoClick;
    public final Object valueOrGifClick;
    public final Function0 onAction;
    public final Object colorOrModifier;
    public final Object textColorOrGifToMp4Click;
    public final int flagAOrColumns;
    public final int flagBOrDefaultFlags;

    /**
     * Mode 1 keeps the column count in flagAOrColumns and the changed flags in
     * flagBOrDefaultFlags; the gif click goes to valueOrGifClick and the video click to
     * labelOrVideoClick, matching the order invoke passes them to KlipyGrid.
     */
    public ComposeContentLambda(List items, int columns,
                                Function1 onGifClick, Function1 onVideoClick, Function1 onGifToMp4Click,
                                Function0 onAction, Modifier modifier, int defaultFlags) {
        this.mode = 1;
        this.iconOrItems = items;
        this.flagAOrColumns = columns;
        this.valueOrGifClick = onGifClick;
        this.labelOrVideoClick = onVideoClick;
        this.textColorOrGifToMp4Click = onGifToMp4Click;
        this.onAction = onAction;
        this.colorOrModifier = modifier;
        this.flagBOrDefaultFlags = defaultFlags;
    }

    /**
     * Mode 0 keeps flagA as the row's changed flags and flagB as a second flag word that invoke
     * passes through unchanged.
     */
    public ComposeContentLambda(Integer icon, String label, Integer value,
                                Function0 onAction, Color color, String textColor,
                                int flagA, int flagB) {
        this.mode = 0;
        this.iconOrItems = icon;
        this.labelOrVideoClick = label;
        this.valueOrGifClick = value;
        this.onAction = onAction;
        this.colorOrModifier = color;
        this.textColorOrGifToMp4Click = textColor;
        this.flagAOrColumns = flagA;
        this.flagBOrDefaultFlags = flagB;
    }

    @Override
    public Object invoke(Object o, Object remapped) {
        Unit unit = Unit.INSTANCE;
        // Only the constructors set mode, to 0 or 1, so the default branch is reached only for
        // mode 1.
        switch (this.mode) {
            case 0:
                // The lowest bit is ORed in before updateChangedFlags, so a flagA of 6 is sent as
                // updateChangedFlags(7); flagB is passed as is.
                AdditionalInfoComposableKt.AdditionalInfoRow(
                        (Integer) this.iconOrItems,
                        (String) this.labelOrVideoClick,
                        (Integer) this.valueOrGifClick,
                        this.onAction,
                        (Color) this.colorOrModifier,
                        (String) this.textColorOrGifToMp4Click,
                        (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(this.flagAOrColumns | 1),
                        this.flagBOrDefaultFlags
                );
                break;

            default:
                // Here the changed flags come from flagBOrDefaultFlags, so defaultFlags 4 is sent
                // as updateChangedFlags(5), while flagAOrColumns is passed as the plain column
                // count.
                KlipyPickerSheetKt.KlipyGrid(
                        (List) this.iconOrItems,
                        this.flagAOrColumns,
                        (Function1) this.valueOrGifClick,
                        (Function1) this.labelOrVideoClick,
                        (Function1) this.textColorOrGifToMp4Click,
                        this.onAction,
                        (Modifier) this.colorOrModifier,
                        (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(this.flagBOrDefaultFlags | 1)
                );
        }
        // Both branches end here and return Unit, the result Function2 callers expect.
        return unit;
    }
}
