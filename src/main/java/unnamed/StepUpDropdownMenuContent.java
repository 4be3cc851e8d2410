/*
 * Renders a dropdown menu's items inside a ColumnScope. Each button of the stored menu is rebuilt
 * so that its click runs a remembered DeferredAction2 built from menuAction and that button. The
 * new list, the menu's showSelectedTick and packedValue then go to the items composable. When the
 * Composer reports the group may be skipped, nothing is rebuilt and skipToGroupEnd is called
 * instead.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuButtonVo;
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuKt;
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuVo;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class StepUpDropdownMenuContent implements Function3 {

    public final StepUpDropdownMenuVo menu;
    public final long packedValue;
    public final Function0 menuAction;

    public StepUpDropdownMenuContent(StepUpDropdownMenuVo stepUpDropdownMenuVo, long packedValue, Function0 function0) {
        this.menu = stepUpDropdownMenuVo;
        this.packedValue = packedValue;
        this.menuAction = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        // composer.shouldExecute decides from the Integer flags. When it returns false, the else
        // branch calls skipToGroupEnd instead of composing the items.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            StepUpDropdownMenuVo stepUpDropdownMenuVo = this.menu;
            boolean showSelectedTick = stepUpDropdownMenuVo.showSelectedTick;
            // The replace group wraps the loop so its remembered slots form one group, and
            // startReplaceGroup must stay paired with endReplaceGroup. An empty buttons list gives
            // an empty group and passes an empty list on.
            composer.startReplaceGroup(1782712566);
            Iterable<StepUpDropdownMenuButtonVo> iterable = stepUpDropdownMenuVo.buttons;
            ArrayList arrayList = new ArrayList(CollectionsKt.r(iterable, 10));
            for (StepUpDropdownMenuButtonVo stepUpDropdownMenuButtonVo : iterable) {
                Function0 function0 = this.menuAction;
                // The non-short-circuit | makes both changed() calls run on every pass, so each
                // button reads the same slots each time.
                boolean inputsChanged = composer.changed(function0) | composer.changed(stepUpDropdownMenuButtonVo);
                Object remembered = composer.rememberedValue();
                // The action is recreated when either input changed or the slot still equals
                // Composer.Companion.getEmpty(). Otherwise the stored one is reused.
                if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DeferredAction2(function0, 18, stepUpDropdownMenuButtonVo);
                    composer.updateRememberedValue(remembered);
                }
                // Same button, but its click goes through the remembered action.
                arrayList.add(new StepUpDropdownMenuButtonVo(stepUpDropdownMenuButtonVo.text, (Function0) remembered, stepUpDropdownMenuButtonVo.selected, stepUpDropdownMenuButtonVo.icon));
            }
            composer.endReplaceGroup();
            StepUpDropdownMenuKt.StepUpDropdownMenuItems(arrayList, showSelectedTick, this.packedValue, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
