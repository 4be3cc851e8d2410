/*
 * Shows the current view mode's label followed by a down-arrow emoji in textColor. It reads
 * selectedMode on every call, so the text follows the latest selection.
 */
package com.daltedex.stepup.activities.healthConnect;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ViewModeLabelContent implements Function3 {
    public final long textColor;
    public final MutableState selectedMode;

    public ViewModeLabelContent(long textColor, MutableState selectedMode) {
        this.textColor = textColor;
        this.selectedMode = selectedMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope scope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        DateTimeFormatter formatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
        scope.getClass();
        // The mask 0x11 covers bits 0x10 and 0x01. Only a value with 0x10 set and 0x01 clear, such
        // as 16, makes the second argument false.
        if (composer.r(changed & 1, (changed & 0x11) != 16)) {
            TextKt.b(((HcRawRecordsViewMode) selectedMode.getValue()).label.concat(" \u2b07\ufe0f"), null, textColor, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
