package com.daltedex.stepup.activities.ui.chat;

import androidx.compose.material3.SheetState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reacts to a Boolean toggle for the picker sheet. Only true starts work.
 */
public final class KlipyPickerSheetToggleHandler implements Function1 {

    public final CoroutineScope scope;
    public final SheetState sheetState;

    public KlipyPickerSheetToggleHandler(SheetState sheetState, CoroutineScope scope) {
        this.scope = scope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object p0) {
        Boolean value = (Boolean) p0;
        // Static read that makes sure the sheet's file class is initialized.
        List list = KlipyPickerSheetKt.categories;
        // A false value returns without touching the sheet. A null argument would throw here on
        // unboxing.
        if (value.booleanValue()) {


            KlipyPickerSheetKt$KlipyPickerSheet$1$6$1$1 klipyPickerSheetKt$KlipyPickerSheet$1$6$1$1 = new KlipyPickerSheetKt$KlipyPickerSheet$1$6$1$1(sheetState, null);
            // The coroutine runs in scope, so it is cancelled with that scope.
            BuildersKt.c(scope, null, null, klipyPickerSheetKt$KlipyPickerSheet$1$6$1$1, 3);
        }
        return Unit.INSTANCE;

    }
}
