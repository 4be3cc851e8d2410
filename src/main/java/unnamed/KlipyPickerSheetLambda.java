/*
 * Captures the arguments of a picker sheet composable (item list, selected index, loading flag,
 * column count, selection callback and modifier). It replays them into KlipyPickerSheetKt.b each
 * time it is invoked with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.KlipyPickerSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KlipyPickerSheetLambda implements Function2 {
    public final int $$changed;
    public final int $columns;
    public final boolean $isLoading;
    public final List $items;
    public final Modifier $modifier;
    public final Function1 $onSelect;
    public final int $selectedIndex;

    public KlipyPickerSheetLambda(List items, int selectedIndex, boolean isLoading, int columns, Function1 onSelect, Modifier modifier, int changed) {
        this.$items = items;
        this.$selectedIndex = selectedIndex;
        this.$isLoading = isLoading;
        this.$columns = columns;
        this.$onSelect = onSelect;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object receiver, Object other) {
        Composer composer = (Composer) receiver;
        ((Integer) other).getClass();
        int changed = this.$$changed;
        // Bit 0 is forced on, so a captured 0 becomes 1 and 4 becomes 5 before updateChangedFlags
        // runs.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        KlipyPickerSheetKt.b(this.$items, this.$selectedIndex, this.$isLoading, this.$columns, this.$onSelect, this.$modifier, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
