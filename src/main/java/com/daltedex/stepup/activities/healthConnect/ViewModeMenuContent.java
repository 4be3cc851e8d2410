/*
 * Builds one menu entry for each HcRawRecordsViewMode in ENTRIES, passing each to
 * AndroidMenu_androidKt.b. An entry's text is a variant-0 RecordsDialogLambda for that mode. Its
 * click action is a ViewModeSelectAction that writes the mode into selectedMode and sets
 * menuExpanded to false.
 */
package com.daltedex.stepup.activities.healthConnect;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.collections.AbstractList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ViewModeMenuContent implements Function3 {
    public final MutableState selectedMode;
    public final MutableState menuExpanded;

    public ViewModeMenuContent(MutableState selectedMode, MutableState menuExpanded) {
        this.selectedMode = selectedMode;
        this.menuExpanded = menuExpanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        DateTimeFormatter formatter = HcRawRecordsDialogComposeKt.dateTimeFormatter;
        scope.getClass();
        if (composer.r(changed & 1, (changed & 0x11) != 16)) {
            // One menu item per view mode
            for (HcRawRecordsViewMode mode : (AbstractList<HcRawRecordsViewMode>) HcRawRecordsViewMode.ENTRIES) {
                // Variant 0 selects the branch of RecordsDialogLambda that shows mode.label.
                ComposableLambdaImpl itemText = ComposableLambdaKt.c(-1689205887, new RecordsDialogLambda(mode, 0), composer);
                boolean modeChanged = composer.d(mode.ordinal());
                Object onClick = composer.z();
                // The click action is rebuilt only when composer.d returns true for the mode's
                // ordinal or the slot equals the companion value. The check does not involve
                // selectedMode or menuExpanded, so a reused action keeps the states it was first
                // built with.
                if (modeChanged || onClick == Composer.Companion.a) {
                    onClick = new ViewModeSelectAction(mode, selectedMode, menuExpanded);
                    composer.s(onClick);
                }
                AndroidMenu_androidKt.b(itemText, (Function0) onClick, null, null, false, null, null, composer, 6, 508);
            }
        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
