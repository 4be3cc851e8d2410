/*
 * Click action for one menu entry: it stores its mode in selectedMode, then sets menuExpanded to
 * false.
 */
package com.daltedex.stepup.activities.healthConnect;

import androidx.compose.runtime.MutableState;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModeSelectAction implements Function0 {
    /**
     * The mode is fixed at construction, so each menu entry needs its own instance.
     */
    public final HcRawRecordsViewMode mode;
    public final MutableState selectedMode;
    public final MutableState menuExpanded;

    public ViewModeSelectAction(HcRawRecordsViewMode mode, MutableState selectedMode, MutableState menuExpanded) {
        this.mode = mode;
        this.selectedMode = selectedMode;
        this.menuExpanded = menuExpanded;
    }

    @Override
    public final Object invoke() {
        DateTimeFormatter formatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
        this.selectedMode.setValue(mode);
        Boolean collapsed = Boolean.FALSE;
        menuExpanded.setValue(collapsed);
        return Unit.INSTANCE;
    }
}
